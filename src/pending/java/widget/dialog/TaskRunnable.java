package widget.dialog;

import com.google.common.base.Preconditions;

import io.grpc.internal.n0;
import io.grpc.internal.p3_2;
import io.grpc.okhttp.n_2;

import tracing.TraceTask;
import tracing.Tracer;

/**
 * Runs one of three actions chosen by kind, each using value. Kind 0 needs a WheelPickerDialog
 * target and sets its title from value as a string resource id.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final  Object target;
    public final  int value;

    public TaskRunnable(Object target,  int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((WheelPickerDialog)target).titleView.setText(value);
                break;
            case 1:

                n_2 stream = (n_2)target;

                try {
                    Tracer.startTask();
                    TraceTask task;

                    try {
                        task = Tracer.task;
                        task.getClass();
                        p3_2 deframer = stream.a;
                        deframer.getClass();
                        // Kind 1 requires a positive value. A failed check lands in the outer
                        // catch and goes to stream.m instead of escaping run.
                        Preconditions.checkArgument(value > 0, "numMessages must be > 0");
                        // Once closed, the count is neither raised nor acted on.
                        if (!deframer.isClosed()) {
                            deframer.o += (long)value;
                            deframer.a();
                        }
                    } catch (Throwable error) {
                        try {
                            Tracer.task.getClass();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }

                        throw error;
                    }

                    task.getClass();

                } catch (Throwable error) {
                    // Every throwable from kind 1 is handed to stream.m, so run never throws for
                    // it.
                    stream.m(error);
                }
                break;
            default:
                ((n0)target).f.c(value);
                break;
        }
    }
}
