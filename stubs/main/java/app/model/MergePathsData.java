/*
 * Holds fixed trim values; each getter call wraps its number in a new AnimatableValue, so nothing
 * animates.
 */
package app.model;

/** Stand-in for Lottie's ShapeTrimPath model (renamed): a trim's start, end and offset (percent). */
public class MergePathsData {
    public enum MergePathsMode {
        SIMULTANEOUSLY,
        INDIVIDUALLY
    }

    private final String name;
    private final MergePathsMode mode;
    private final float start;
    private final float end;
    private final float offset;
    private final boolean hidden;

    public MergePathsData(String name, MergePathsMode mode, float start, float end, float offset, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public MergePathsMode getMode() {
        return mode;
    }

    public AnimatableValue getStart() {
        return new AnimatableValue(start);
    }

    public AnimatableValue getEnd() {
        return new AnimatableValue(end);
    }

    public AnimatableValue getOffset() {
        return new AnimatableValue(offset);
    }

    public boolean isHidden() {
        return hidden;
    }
}
