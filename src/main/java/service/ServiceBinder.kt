package service

import android.app.Service
import android.os.Binder

/** The binder a bound service hands its clients, giving them the service itself. */
class ServiceBinder(val service: Service) : Binder()
