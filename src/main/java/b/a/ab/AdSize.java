/*
 * Holds a width and height pair that only the constructor sets and two getters read back.
 */
package b.a.ab;

public class AdSize {

    private int mWidth;
    private int mHeight;

    public AdSize(int width,int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }
}
