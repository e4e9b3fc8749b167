package location

import com.google.android.gms.tasks.OnFailureListener
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.model.WeatherBean

/** When Play services cannot locate the device, the LocationManager fallback takes over. */
class LocationFailureListener(
    private val weatherRepository: WeatherRepository,
    private val update: (WeatherBean?) -> Unit
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        weatherRepository.requestLocationFromLm(update)
    }
}
