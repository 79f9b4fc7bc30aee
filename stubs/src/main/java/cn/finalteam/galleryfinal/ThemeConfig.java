// Stand-in for GalleryFinal 1.4 (not served): the colours of the gallery's pages.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

/**
 * No colour can be read back in this stub; GalleryFinal's theme has a getter for each one.
 */
public class ThemeConfig implements Serializable {
    private final int titleBarBgColor;
    private final int fabNornalColor;
    private final int fabPressedColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
    }

    public static class Builder {
        private int titleBarBgColor = 0xFF3F51B5;
        private int fabNornalColor = 0xFF3F51B5;
        private int fabPressedColor = 0xFF303F9F;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
