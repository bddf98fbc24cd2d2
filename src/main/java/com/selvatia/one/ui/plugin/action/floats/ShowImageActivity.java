/*
 * Edits the settings of a floating image overlay for one action. loadData restores an ImageFo from
 * the action's JSON or starts a new one, and initView binds five seek bars and two buttons to it
 * through indexed listeners. A picked file's path is stored in the ImageFo and previewed in
 * imageView. While the activity is in front, the overlay is shown under key "image_f", and on a
 * configuration change the ImageFo is written back into the action and the ActionIo is passed to
 * the new instance.
 */
package com.selvatia.one.ui.plugin.action.floats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetSeekBar;

import java.io.File;

import image.ImageRequest;

import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.UriFactory;

import app.ui.callbacks.ValueFormatter;

import app.ui.listener2.ShowImageClickListener;
import app.ui.listener2.ShowImageSettingListener;

public class ShowImageActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;
  /**
   * Holds the overlay settings edited on this screen; loadData ensures it is never null
   * afterwards.
   */
  public ImageFo imageFo;
  public ImageView imageView;
  public ActionCo actionCo;
  public ActionIo actionIo;

  @Override
  public final void onPause() {
    super.onPause();
    // Uses the same "image_f" key that onResume adds under, so the overlay shown there is the one
    // dismissed here.
    FloatManager.INSTANCE.dismissOnMain("image_f");
  }

  @Override
  public final void onResume() {
    super.onResume();
    FloatManager.INSTANCE.addOnMain("image_f", imageFo);
  }

  @Override
  public final Object onRetainNonConfigurationInstance() {
    // The settings are saved into actionCo before actionIo is returned, which works because
    // loadData took actionCo from this same actionIo, so the new instance parses the edited
    // values.
    actionCo.dataJson = StringUtils.toJson(imageFo);
    return actionIo;
  }

  @Override
  public final void initParams() {
    Object retained = getLastNonConfigurationInstance();
    // The instanceof check is false for null, so on a first start the intent's own extra "i" is
    // left unchanged.
    if (retained instanceof ActionIo) {
      getIntent().putExtra("i", (ActionIo) retained);
    }
  }

  /**
   * super is not called, so nothing goes into the Bundle and state survives only through the
   * retained ActionIo.
   */
  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {}

  @Override
  public final int getLayoutId() {
    return R.layout.settings_showimage;
  }

  @Override
  public final void loadData() {
    actionIo = (ActionIo) getIntent().getSerializableExtra("i");
    // Only for event type 731102, the orientation is locked to landscape when the screen is
    // already landscape.
    if (actionIo.getEventType() == 731102 && ScreenUtils.isLandscape()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    actionCo = actionIo.getActionCo();
    boolean isEmpty = StringUtils.isEmpty(actionCo.dataJson);
    if (!isEmpty) {
      imageFo = (ImageFo) StringUtils.fromJson(actionCo.dataJson, ImageFo.class);
    }
    // Covers both an empty dataJson and a parse that returns null, leaving default settings.
    if (imageFo == null) {
      imageFo = new ImageFo();
    }
  }

  @SuppressLint("DefaultLocale")
  @Override
  public final void initView() {
    imageView = (ImageView) findViewById(R.id.imageView);
    SetSeekBar sw = (SetSeekBar) findViewById(R.id.sw);
    SetSeekBar sh = (SetSeekBar) findViewById(R.id.sh);
    SetSeekBar sy = (SetSeekBar) findViewById(R.id.sy);
    SetSeekBar sx = (SetSeekBar) findViewById(R.id.sx);
    SetSeekBar sa = (SetSeekBar) findViewById(R.id.sa);
    findViewById(R.id.btn_choose_image).setOnClickListener(new ShowImageClickListener(this, 0));
    findViewById(R.id.btn_done).setOnClickListener(new ShowImageClickListener(this, 1));
    // Width and height run from -1 up to the real screen size, and each bar gets its own listener
    // index, 0 to 4.
    sw.bind(
        imageFo.w,
        StringUtils.getString(R.string.image_width),
        StringUtils.getString(R.string.auto_size),
        -1.0F,
        ScreenUtils.getRealWidth(),
        new ValueFormatter(24),
        new ShowImageSettingListener(this, 0));
    sh.bind(
        imageFo.h,
        StringUtils.getString(R.string.image_height),
        StringUtils.getString(R.string.auto_size),
        -1.0F,
        ScreenUtils.getRealHeight(),
        new ValueFormatter(25),
        new ShowImageSettingListener(this, 1));
    // Position bars start at 0 and pass no formatter.
    sy.bind(
        imageFo.y,
        StringUtils.getString(R.string.image_y),
        StringUtils.getString(R.string.auto_size),
        0.0F,
        ScreenUtils.getRealHeight(),
        null,
        new ShowImageSettingListener(this, 2));
    sx.bind(
        imageFo.x,
        StringUtils.getString(R.string.image_x),
        StringUtils.getString(R.string.auto_size),
        0.0F,
        ScreenUtils.getRealWidth(),
        null,
        new ShowImageSettingListener(this, 3));
    sa.bindDefault(
        imageFo.a,
        StringUtils.getString(R.string.menu_alpha),
        StringUtils.getString(R.string.default_all),
        new ShowImageSettingListener(this, 4));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Result of picking the image to show
      if (requestCode == 3101) {
        File file = UriFactory.toFile(data.getData());
        imageFo.bd = file.getAbsolutePath();
        // An empty path hides the preview; otherwise the file is loaded into imageView.
        if (StringUtils.isEmpty(imageFo.bd)) {
          imageView.setVisibility(View.GONE);
        } else {
          imageView.setVisibility(View.VISIBLE);
          new ImageRequest(imageFo.bd).into(imageView);
        }
      }
    }
  }
}
