package com.lorvotec.widget.receiver;

/**
 * Declares no members. EpReceiver.ensureInjected casts the application's component to this type.
 */
public interface EpReceiverInjector {
}
