/*
 * Holds one LCDUI Image in a public mutable field, set at construction.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
    public Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }
}
