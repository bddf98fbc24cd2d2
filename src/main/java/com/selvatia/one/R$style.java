/*
 * Copies 28 style resource IDs from R.style into public static final int fields under identical
 * names, ordered by name. The private constructor leaves the class usable only through its static
 * fields, and a style renamed in R.style breaks compilation here until the matching line changes.
 */
package com.selvatia.one;

public final class R$style {

    private R$style() {
    }

    /**
     * Names are capitalized and ordered by character code, so AccentTintButton precedes
     * ActionSetTipText ('c' before 't'), and SetTipText precedes its longer extension
     * SetTipTextWithMargin.
     */
    public static final int AccentTintButton = R.style.AccentTintButton;

    public static final int ActionSetTipText = R.style.ActionSetTipText;

    public static final int ActionSetTitleText = R.style.ActionSetTitleText;

    public static final int ActionSetValueText = R.style.ActionSetValueText;

    public static final int BackSurfaceEditStyle = R.style.BackSurfaceEditStyle;

    public static final int BigTitle = R.style.BigTitle;

    public static final int BorderButton = R.style.BorderButton;

    public static final int BottomDialogAnimation = R.style.BottomDialogAnimation;

    public static final int BottomDialogStyle = R.style.BottomDialogStyle;

    public static final int DialogNoBackground = R.style.DialogNoBackground;

    public static final int EditStyle = R.style.EditStyle;

    public static final int LargeText = R.style.LargeText;

    public static final int MainTintButton = R.style.MainTintButton;

    public static final int MyButton = R.style.MyButton;

    public static final int SetSeekBarText = R.style.SetSeekBarText;

    public static final int SetSubText = R.style.SetSubText;

    public static final int SetTipText = R.style.SetTipText;

    public static final int SetTipTextWithMargin = R.style.SetTipTextWithMargin;

    public static final int SetTitle = R.style.SetTitle;

    public static final int SmallText = R.style.SmallText;

    public static final int SurfaceBackEditStyle = R.style.SurfaceBackEditStyle;

    public static final int SurfaceEditStyle = R.style.SurfaceEditStyle;

    /**
     * Text, TextButton and TintButton sort after SurfaceEditStyle since 'T' follows 'S'.
     */
    public static final int Text = R.style.Text;

    public static final int TextButton = R.style.TextButton;

    public static final int TintButton = R.style.TintButton;

    public static final int TransparentTheme = R.style.TransparentTheme;

    public static final int XLargeText = R.style.XLargeText;

    public static final int XSmallText = R.style.XSmallText;

}
