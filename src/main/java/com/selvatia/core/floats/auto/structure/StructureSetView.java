/*
 * Shows the class, package and selected node held in a StructureSetFo in a floating panel, with
 * exit, toggle and save buttons. setData fills the text views and colours from the data.
 * onOrientationChanged moves the panel to a position keyed by the view's tag, then asks
 * FloatManager to re-lay it out.
 */
package com.selvatia.core.floats.auto.structure;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.StructureSetFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.prefs.DeviceInfo;

import app.floatwindow.FloatFoProvider;

import kotlinx.coroutines.v_2;

import app.ui.click.ActionClickListener;

import okio.t_2;

import raltenix.StructureClickListener;

public class StructureSetView extends BaseFrameLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Most recent StructureSetFo passed to setData; stays null until one arrives, and other
     * provider types leave it unchanged.
     */
    public StructureSetFo structureSet;

    public TextView classNameView, packageNameView, widgetView, toggleView;

    public StructureSetView(@NonNull Context context) {
        super(context);
        // The layout is inflated into this view first, so the findViewById calls below can find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_page_detect, this, true);

        classNameView = findViewById(R.id.tv_class_name);
        packageNameView = findViewById(R.id.tv_package_name);
        widgetView = findViewById(R.id.tv_widget);

        findViewById(R.id.tv_exit).setOnClickListener(new ActionClickListener(5));

        toggleView = findViewById(R.id.tv_toggle);
        // Toggle and save share one listener class, told apart by the second argument (0 or 1) and
        // handed this view.
        toggleView.setOnClickListener(new StructureClickListener(this, 0));

        findViewById(R.id.tv_save).setOnClickListener(new StructureClickListener(this, 1));
    }

    @Override
    public final void setData(FloatFoProvider p) {
        if (p instanceof StructureSetFo) {
            structureSet = (StructureSetFo) p;
            // An empty c shows a placeholder in the accent colour; otherwise the value is shown in
            // the surface colour. The package row below follows the same pattern.
            if (t_2.i0(structureSet.c)) {
                classNameView.setText(R.string.pl_class_name);
                classNameView.setTextColor(v_2.z(R.color.f_accent_color));
            } else {
                classNameView.setText(structureSet.c);
                classNameView.setTextColor(v_2.z(R.color.f_on_surface));
            }

            if (t_2.i0(structureSet.p)) {
                packageNameView.setText(R.string.pl_class_name);
                packageNameView.setTextColor(v_2.z(R.color.f_accent_color));
            } else {
                // The package row puts the result of v_2.q for p in front of p, separated by a
                // space.
                packageNameView.setText(v_2.q(structureSet.p) + " " + structureSet.p);
                packageNameView.setTextColor(v_2.z(R.color.f_on_surface));
            }

            if (structureSet.showStructure) {
                toggleView.setText(R.string.hide_page);
            } else {
                toggleView.setText(R.string.core_show_layout);
            }

            // With no node in v, the notSame flag picks which of two messages is shown; a set node
            // is shown through its toString.
            if (structureSet.v == null) {
                if (structureSet.notSame) {
                    widgetView.setText(R.string.node_bot_app);
                } else {
                    widgetView.setText(R.string.empty_node);
                }
                widgetView.setTextColor(v_2.z(R.color.f_accent_color));
            } else {
                widgetView.setText(structureSet.v.toString());
                widgetView.setTextColor(v_2.z(R.color.f_on_surface));
            }
        }
    }

    @Override
    public final void onOrientationChanged(boolean isLand) {
        // The tag is both the key parsed by t_2.H for a saved position and the name passed to
        // FloatManager.
        Int2Wo position = t_2.H((String) getTag());
        if (position != null) {
            floatFo.x = position.a;
            floatFo.y = position.b;
        } else {
            // With no saved position the panel goes to the left edge at half the screen height,
            // e.g. y 1200 on a 2400-pixel-tall screen.
            floatFo.x = 0;
            floatFo.y = DeviceInfo.getScreenHeight() / 2f;
        }
        FloatManager.INSTANCE.updateLayoutOnUi((String) getTag(), floatFo);
    }
}
