package listener

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/** Hands a Play-services location result (null when there is no fix) to [block]. */
class LocationSuccessListener(private val block: (Location?) -> Unit) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        block(location)
    }
}
