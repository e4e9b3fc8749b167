package com.lorvotec.widget.receiver;

/**
 * Declares no members. MusicReceiver.ensureInjected casts the application's component to this type.
 */
public interface MusicReceiverInjector {
}
