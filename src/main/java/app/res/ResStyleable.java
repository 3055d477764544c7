package app.res;

/**
 * Pairs int arrays with int index fields that name positions within them. The array references,
 * their elements and the indices are all public and non-final, so any code can change them and
 * every reader sees the change.
 */
public abstract class ResStyleable {
    /**
     * Nine elements and no named index fields, so callers must use positions 0 to 8 directly.
     */
    public static int[] attrs010100f2 = {16842994, 2130968752, 2130968753, 2130969825, 2130969905, 2130969906, 2130970042,
            2130970212, 2130970216};
    public static int[] attrs010100af = {16842927, 2130968899, 2130968900, 2130969482, 2130969694, 2130969763, 2130969767,
            2130969770, 2130969776, 2130969783, 2130970499};
    /**
     * Indices 0 to 10 cover every slot of the eleven-element array above.
     */
    public static int attrs010100af_0 = 0;
    public static int attrs010100af_1 = 1;
    public static int attrs010100af_2 = 2;
    public static int attrs010100af_3 = 3;
    public static int attrs010100af_4 = 4;
    public static int attrs010100af_5 = 5;
    public static int attrs010100af_6 = 6;
    public static int attrs010100af_7 = 7;
    public static int attrs010100af_8 = 8;
    public static int attrs010100af_9 = 9;
    public static int attrs010100af_10 = 10;
    /**
     * Four elements, but only indices 0 and 1 are named, in the fields at the end of the class.
     */
    public static int[] attrs7f0400a7 = {2130968743, 2130968747, 2130969678, 2130970482};
    /**
     * These three indices match the three-element attrs7f0400f2 array declared below. Declaration
     * order does not matter because no initializer reads another field.
     */
    public static int attrs7f0400f2_0 = 0;
    public static int attrs7f0400f2_1 = 1;
    public static int attrs7f0400f2_2 = 2;
    /**
     * A single-element array with no named index, so its only valid position is 0.
     */
    public static int[] attrs7f0400f1 = {2130968817};
    public static int[] attrs7f0400f2 = {2130968818, 2130969995, 2130970002};
    public static int attrs7f0400a7_0 = 0;
    public static int attrs7f0400a7_1 = 1;
}
