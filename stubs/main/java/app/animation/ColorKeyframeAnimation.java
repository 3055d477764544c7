package app.animation;

/** Stand-in for Lottie's ColorKeyframeAnimation (renamed): a colour value. */
public class ColorKeyframeAnimation extends BaseKeyframeAnimation {
    public ColorKeyframeAnimation(Integer color) {
        super(color);
    }

    public int getColor() {
        Object value = getValue();
        return value instanceof Integer ? (Integer) value : 0;
    }
}
