package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int cardBackgroundColor=0x7f0300a7;
        /**  Corner radius of the card
         */
        public static final int cardCornerRadius=0x7f0300a8;
        /**  Elevation of the card
         */
        public static final int cardElevation=0x7f0300a9;
        /**  Max Elevation of the card
         */
        public static final int cardMaxElevation=0x7f0300ab;
        public static final int cardPreventCornerOverlap=0x7f0300ac;
        public static final int cardUseCompatPadding=0x7f0300ad;
        /**  Inner padding between the edges of the Card and children of the
         CardView.
         */
        public static final int contentPadding=0x7f03010e;
        /**  Inner padding between the bottom edge of the Card and children of the
         CardView.
         */
        public static final int contentPaddingBottom=0x7f03010f;
        /**  Inner padding between the left edge of the Card and children of the
         CardView.
         */
        public static final int contentPaddingLeft=0x7f030111;
        /**  Inner padding between the right edge of the Card and children of the
         CardView.
         */
        public static final int contentPaddingRight=0x7f030112;
        /**  Inner padding between the top edge of the Card and children of the
         CardView.
         */
        public static final int contentPaddingTop=0x7f030114;
        public static final int cardViewStyle=0x7f0300ae;
    }
    public static final class color {
        private color() {
        }

        public static final int cardview_dark_background=0x7f05003c;
        public static final int cardview_light_background=0x7f05003d;
        public static final int cardview_shadow_end_color=0x7f05003e;
        public static final int cardview_shadow_start_color=0x7f05003f;
    }
    public static final class dimen {
        private dimen() {
        }

        public static final int cardview_compat_inset_shadow=0x7f060060;
        public static final int cardview_default_elevation=0x7f060061;
        public static final int cardview_default_radius=0x7f060062;
    }
    public static final class style {
        private style() {
        }

        public static final int Base_CardView=0x7f100016;
        public static final int CardView=0x7f1000ec;
        public static final int CardView_Dark=0x7f1000ed;
        public static final int CardView_Light=0x7f1000ee;
    }
    public static final class styleable {
        private styleable() {
        }

        /**
         Attributes that can be used with a CardView.
   @see #CardView_android_minWidth
   @see #CardView_android_minHeight
   @see #CardView_cardBackgroundColor
   @see #CardView_cardCornerRadius
   @see #CardView_cardElevation
   @see #CardView_cardMaxElevation
   @see #CardView_cardPreventCornerOverlap
   @see #CardView_cardUseCompatPadding
   @see #CardView_contentPadding
   @see #CardView_contentPaddingBottom
   @see #CardView_contentPaddingLeft
   @see #CardView_contentPaddingRight
   @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f0300a7, 0x7f0300a8, 
            0x7f0300a9, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad, 
            0x7f03010e, 0x7f03010f, 0x7f030111, 0x7f030112, 
            0x7f030114
        };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         attribute's value can be found in the {@link #CardView} array.
         @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         attribute's value can be found in the {@link #CardView} array.
         @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
         attribute's value can be found in the {@link #CardView} array.
         @attr name androidx.cardview.R.attr#cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
         attribute's value can be found in the {@link #CardView} array.

         Corner radius of the card
         @attr name androidx.cardview.R.attr#cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
         attribute's value can be found in the {@link #CardView} array.

         Elevation of the card
         @attr name androidx.cardview.R.attr#cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
         attribute's value can be found in the {@link #CardView} array.

         Max Elevation of the card
         @attr name androidx.cardview.R.attr#cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
         attribute's value can be found in the {@link #CardView} array.
         @attr name androidx.cardview.R.attr#cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
         attribute's value can be found in the {@link #CardView} array.
         @attr name androidx.cardview.R.attr#cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
         attribute's value can be found in the {@link #CardView} array.

         Inner padding between the edges of the Card and children of the
         CardView.
         @attr name androidx.cardview.R.attr#contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
         attribute's value can be found in the {@link #CardView} array.

         Inner padding between the bottom edge of the Card and children of the
         CardView.
         @attr name androidx.cardview.R.attr#contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
         attribute's value can be found in the {@link #CardView} array.

         Inner padding between the left edge of the Card and children of the
         CardView.
         @attr name androidx.cardview.R.attr#contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
         attribute's value can be found in the {@link #CardView} array.

         Inner padding between the right edge of the Card and children of the
         CardView.
         @attr name androidx.cardview.R.attr#contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
         attribute's value can be found in the {@link #CardView} array.

         Inner padding between the top edge of the Card and children of the
         CardView.
         @attr name androidx.cardview.R.attr#contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;
    }
}
