package com.selvatia.one;

/**
 * Style and theme IDs. These are what Android APIs that take a style or theme resource expect.
 * They are not indexes into R$styleable arrays.
 */
public final class R$style {

    private R$style() {
    }

    public static final int AccentTintButton = 2131623936;

    public static final int ActionSetTipText = 2131623937;

    public static final int ActionSetTitleText = 2131623938;

    public static final int ActionSetValueText = 2131623939;

    public static final int BackSurfaceEditStyle = 2131623945;

    public static final int BigTitle = 2131624103;

    public static final int BorderButton = 2131624104;

    /**
     * BottomDialogAnimation and BottomDialogStyle are separate IDs. Passing one where the other is
     * expected picks a different resource.
     */
    public static final int BottomDialogAnimation = 2131624105;

    public static final int BottomDialogStyle = 2131624106;

    public static final int DialogNoBackground = 2131624113;

    public static final int EditStyle = 2131624114;

    public static final int LargeText = 2131624123;

    public static final int MainTintButton = 2131624124;

    public static final int MyButton = 2131624125;

    public static final int SetSeekBarText = 2131624153;

    public static final int SetSubText = 2131624154;

    public static final int SetTipText = 2131624155;

    public static final int SetTipTextWithMargin = 2131624156;

    public static final int SetTitle = 2131624157;

    public static final int SmallText = 2131624158;

    public static final int SurfaceBackEditStyle = 2131624159;

    public static final int SurfaceEditStyle = 2131624160;

    public static final int Text = 2131624161;

    public static final int TextButton = 2131624218;

    public static final int TintButton = 2131624252;

    /**
     * TransparentTheme is an ordinary style ID here. Nothing in the constant marks it as a theme
     * rather than a text style.
     */
    public static final int TransparentTheme = 2131624253;

    public static final int XLargeText = 2131624329;

    public static final int XSmallText = 2131624330;

}
