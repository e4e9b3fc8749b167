/*
 * Holds the settings for drawing a shadowed, rounded widget background. The constructor sets three
 * corner radii to 8dp converted to pixels and presets the ambient and spot shadow colours; the
 * other fields keep Java defaults. getCornerRadius prefers a positive explicit radius.
 */
package style;

import android.graphics.Color;

import com.lorvotec.shortcut.common.utils.WidgetUtils;

public final class ShadowStyle {

    public boolean enabled;
    public float offsetY;
    public float radius;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public int backgroundColor;
    public int elevation;
    public int ambientShadowColor;
    public int spotShadowColor;
    public int strokeWidth;
    public int borderColor;
    public int shadowDirection;

    public ShadowStyle() {
        float defaultRadius = WidgetUtils.INSTANCE.dpToPx(8.0f);
        radiusBottomLeft = defaultRadius;
        radiusTopLeft = defaultRadius;
        radiusTopRight = defaultRadius;
        ambientShadowColor = Color.parseColor("#8C18171C");
        spotShadowColor = Color.parseColor("#8C6C6D72");
        shadowDirection = 0;
    }

    public final float getCornerRadius() {
        if (radius > 0) return radius;
        // With radius left at 0 and the default bottom-left radius of 8dp, this returns 4dp in
        // pixels.
        return radiusBottomLeft / 2;
    }
}
