/*
 * Groups the attribute ids from R$attr into one int[] per widget, with int index constants named
 * after the widget and the attribute. A widget passes the array to Context.obtainStyledAttributes
 * and reads each value from the returned TypedArray at the matching index, because entry i of the
 * TypedArray corresponds to entry i of the array. The index constants must therefore stay in step
 * with the array order: inserting an attribute shifts every index after it.
 */
package com.selvatia.widget;

public final class R$styleable {
   /**
    * Index 2 selects the third array entry, 2130903086, which is the value R$attr.arc_max_progress
    * holds; each index is its attribute's position in the array.
    */
   public static final int CustomLoadingView_arc_color = 0;
   public static final int CustomLoadingView_arc_duration = 1;
   public static final int CustomLoadingView_arc_max_progress = 2;
   public static final int CustomLoadingView_arc_width = 3;
   /**
    * Four entries, so valid indices for a TypedArray built from this array run from 0 to 3.
    */
   public static final int[] CustomLoadingView = new int[]{2130903084, 2130903085, 2130903086, 2130903087};
   /**
    * The 18 CustomRefreshLayout indices run from 0 to 17 and follow the array order exactly.
    */
   public static final int CustomRefreshLayout_tr_autoLoadMore = 0;
   public static final int CustomRefreshLayout_tr_bottomView = 1;
   public static final int CustomRefreshLayout_tr_bottom_height = 2;
   public static final int CustomRefreshLayout_tr_enable_keepIView = 3;
   public static final int CustomRefreshLayout_tr_enable_load_more = 4;
   public static final int CustomRefreshLayout_tr_enable_overscroll = 5;
   public static final int CustomRefreshLayout_tr_enable_refresh = 6;
   public static final int CustomRefreshLayout_tr_floatRefresh = 7;
   public static final int CustomRefreshLayout_tr_head_height = 8;
   public static final int CustomRefreshLayout_tr_headerView = 9;
   public static final int CustomRefreshLayout_tr_max_bottom_height = 10;
   public static final int CustomRefreshLayout_tr_max_head_height = 11;
   public static final int CustomRefreshLayout_tr_overscroll_bottom_show = 12;
   public static final int CustomRefreshLayout_tr_overscroll_height = 13;
   public static final int CustomRefreshLayout_tr_overscroll_top_show = 14;
   public static final int CustomRefreshLayout_tr_pureScrollMode_on = 15;
   public static final int CustomRefreshLayout_tr_showLoadingWhenOverScroll = 16;
   public static final int CustomRefreshLayout_tr_showRefreshingWhenOverScroll = 17;
   /**
    * Reading tr_head_height uses index 8, the ninth entry, which equals R$attr.tr_head_height.
    */
   public static final int[] CustomRefreshLayout = new int[]{2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584};
   /**
    * The four CustomSwitch attributes are spread across R$attr, but this array keeps them together
    * at indices 0 to 3.
    */
   public static final int CustomSwitch_back_off = 0;
   public static final int CustomSwitch_back_on = 1;
   public static final int CustomSwitch_is_touch = 2;
   public static final int CustomSwitch_thumb_color = 3;
   public static final int[] CustomSwitch = new int[]{2130903097, 2130903098, 2130903232, 2130903546};
   /**
    * Index 0 is e_textSize and index 1 is emojiSize. Only these constants tell the two size
    * attributes apart.
    */
   public static final int EmojiJumpView_e_textSize = 0;
   public static final int EmojiJumpView_emojiSize = 1;
   public static final int EmojiJumpView_loading = 2;
   public static final int EmojiJumpView_loadingColor = 3;
   public static final int[] EmojiJumpView = new int[]{2130903184, 2130903190, 2130903267, 2130903268};
   /**
    * Two-entry array with lineSpacing at 0 and maxLine at 1.
    */
   public static final int FlowLayout_lineSpacing = 0;
   public static final int FlowLayout_maxLine = 1;
   public static final int[] FlowLayout = new int[]{2130903251, 2130903295};
   /**
    * A one-entry array, so stroke_Width is always index 0.
    */
   public static final int MediumTextView_stroke_Width = 0;
   public static final int[] MediumTextView = new int[]{2130903394};
   /**
    * RatioImageView puts its own eight riv_ attributes first, at indices 0 to 7. All 23
    * SelectorAttrs attributes follow in the same order, so each sel_background index here equals
    * the SelectorAttrs index plus 8.
    */
   public static final int RatioImageView_riv_height = 0;
   public static final int RatioImageView_riv_height_to_width_ratio = 1;
   public static final int RatioImageView_riv_is_height_fix_drawable_size_ratio = 2;
   public static final int RatioImageView_riv_is_width_fix_drawable_size_ratio = 3;
   public static final int RatioImageView_riv_max_height_when_height_fix_drawable = 4;
   public static final int RatioImageView_riv_max_width_when_width_fix_drawable = 5;
   public static final int RatioImageView_riv_width = 6;
   public static final int RatioImageView_riv_width_to_height_ratio = 7;
   /**
    * Example: sel_background is 0 in SelectorAttrs and 8 here, and sel_background_shape is 22
    * there and 30 here. A SelectorAttrs index used on a TypedArray built from RatioImageView would
    * therefore select a different attribute.
    */
   public static final int RatioImageView_sel_background = 8;
   public static final int RatioImageView_sel_background_border_color = 9;
   public static final int RatioImageView_sel_background_border_disable = 10;
   public static final int RatioImageView_sel_background_border_pressed = 11;
   public static final int RatioImageView_sel_background_border_selected = 12;
   public static final int RatioImageView_sel_background_border_width = 13;
   public static final int RatioImageView_sel_background_corner_bottomLeft = 14;
   public static final int RatioImageView_sel_background_corner_bottomRight = 15;
   public static final int RatioImageView_sel_background_corner_topLeft = 16;
   public static final int RatioImageView_sel_background_corner_topRight = 17;
   public static final int RatioImageView_sel_background_corners = 18;
   public static final int RatioImageView_sel_background_disable = 19;
   public static final int RatioImageView_sel_background_pressed = 20;
   public static final int RatioImageView_sel_background_ripple = 21;
   public static final int RatioImageView_sel_background_ripple_mask = 22;
   public static final int RatioImageView_sel_background_ripple_mask_corner_bottomLeft = 23;
   public static final int RatioImageView_sel_background_ripple_mask_corner_bottomRight = 24;
   public static final int RatioImageView_sel_background_ripple_mask_corner_topLeft = 25;
   public static final int RatioImageView_sel_background_ripple_mask_corner_topRight = 26;
   public static final int RatioImageView_sel_background_ripple_mask_corners = 27;
   public static final int RatioImageView_sel_background_ripple_mask_shape = 28;
   public static final int RatioImageView_sel_background_selected = 29;
   public static final int RatioImageView_sel_background_shape = 30;
   /**
    * 31 entries: the 8 riv_ ids followed by the 23 ids of the SelectorAttrs array.
    */
   public static final int[] RatioImageView = new int[]{2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377};
   /**
    * Three entries: r_bg_alpha, r_bg_color and r_radius at 0, 1 and 2.
    */
   public static final int RoundTextView_r_bg_alpha = 0;
   public static final int RoundTextView_r_bg_color = 1;
   public static final int RoundTextView_r_radius = 2;
   public static final int[] RoundTextView = new int[]{2130903330, 2130903331, 2130903332};
   /**
    * The l_radius attribute sits at index 0 of this one-entry array.
    */
   public static final int RoundedCornerLayout_l_radius = 0;
   public static final int[] RoundedCornerLayout = new int[]{2130903235};
   /**
    * SelectorAttrs has 23 indices, 0 to 22, covering the background plus its border, corner,
    * state, ripple-mask and shape variants.
    */
   public static final int SelectorAttrs_sel_background = 0;
   public static final int SelectorAttrs_sel_background_border_color = 1;
   public static final int SelectorAttrs_sel_background_border_disable = 2;
   public static final int SelectorAttrs_sel_background_border_pressed = 3;
   public static final int SelectorAttrs_sel_background_border_selected = 4;
   public static final int SelectorAttrs_sel_background_border_width = 5;
   public static final int SelectorAttrs_sel_background_corner_bottomLeft = 6;
   public static final int SelectorAttrs_sel_background_corner_bottomRight = 7;
   public static final int SelectorAttrs_sel_background_corner_topLeft = 8;
   public static final int SelectorAttrs_sel_background_corner_topRight = 9;
   public static final int SelectorAttrs_sel_background_corners = 10;
   public static final int SelectorAttrs_sel_background_disable = 11;
   public static final int SelectorAttrs_sel_background_pressed = 12;
   public static final int SelectorAttrs_sel_background_ripple = 13;
   public static final int SelectorAttrs_sel_background_ripple_mask = 14;
   public static final int SelectorAttrs_sel_background_ripple_mask_corner_bottomLeft = 15;
   public static final int SelectorAttrs_sel_background_ripple_mask_corner_bottomRight = 16;
   public static final int SelectorAttrs_sel_background_ripple_mask_corner_topLeft = 17;
   public static final int SelectorAttrs_sel_background_ripple_mask_corner_topRight = 18;
   public static final int SelectorAttrs_sel_background_ripple_mask_corners = 19;
   public static final int SelectorAttrs_sel_background_ripple_mask_shape = 20;
   public static final int SelectorAttrs_sel_background_selected = 21;
   public static final int SelectorAttrs_sel_background_shape = 22;
   /**
    * These are the same 23 ids that form the tail of RatioImageView, so a view that reads only
    * selector attributes can use this array on its own.
    */
   public static final int[] SelectorAttrs = new int[]{2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377};
   /**
    * dot_color at 0 and is_hor at 1.
    */
   public static final int ThreeDotView_dot_color = 0;
   public static final int ThreeDotView_is_hor = 1;
   public static final int[] ThreeDotView = new int[]{2130903171, 2130903231};
   /**
    * Three entries, alpha, color and height, at indices 0 to 2.
    */
   public static final int UnderlineTextView_underlineAlpha = 0;
   public static final int UnderlineTextView_underlineColor = 1;
   public static final int UnderlineTextView_underlineHeight = 2;
   public static final int[] UnderlineTextView = new int[]{2130903589, 2130903590, 2130903591};
   /**
    * The refresh_PullRefreshLayout indices run 0 to 2 in array order.
    */
   public static final int refresh_PullRefreshLayout_refreshColor = 0;
   public static final int refresh_PullRefreshLayout_refreshColors = 1;
   public static final int refresh_PullRefreshLayout_refreshType = 2;
   /**
    * Three entries. refreshColors at index 1 is a separate attribute from refreshColor at index 0.
    */
   public static final int[] refresh_PullRefreshLayout = new int[]{2130903338, 2130903339, 2130903340};

   /**
    * The private constructor prevents instances; the class exists only for its static arrays and
    * indices.
    */
   private R$styleable() {
   }
}
