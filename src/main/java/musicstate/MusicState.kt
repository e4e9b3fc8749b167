package musicstate

import com.lorvotec.widget.receiver.MusicReceiver

/**
 * The music-button receiver registered at runtime while a music widget is placed (see
 * MusicWidgetHelper); null when none is registered.
 */
var musicReceiver: MusicReceiver? = null
