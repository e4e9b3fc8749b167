package widget.dialog;

/**
 * Runs the action chosen by kind, using value. Kind 0 needs a WheelPickerDialog target and sets
 * its title from value as a string resource id.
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
        }
    }
}
