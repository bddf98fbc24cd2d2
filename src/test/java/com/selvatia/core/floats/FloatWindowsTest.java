package com.selvatia.core.floats;

import static com.selvatia.core.floats.Screen.box;
import static com.selvatia.core.floats.Screen.onFloat;
import static com.selvatia.core.floats.Screen.remove;
import static com.selvatia.core.floats.Screen.show;
import static com.selvatia.core.floats.Screen.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;

import com.selvatia.core.CoreManager;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.bo.BarrageBo;
import com.selvatia.core.bean.fo.*;
import com.selvatia.core.bean.wo.SizeWo;
import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.core.floats.ball.MusicCoverView;
import com.selvatia.core.floats.barrage.BarrageContainer;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.floats.bubble.BubbleUnreadView;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.core.floats.bubble.UnreadListView;
import com.selvatia.core.floats.container.AreaView;
import com.selvatia.core.floats.container.FullContainer;
import com.selvatia.core.floats.dialogs.ContentDialog;
import com.selvatia.core.floats.dialogs.QuickReplyDialog;
import com.selvatia.core.floats.effcts.*;
import com.selvatia.core.floats.one.KeepOnView;
import com.selvatia.core.floats.one.OneView;
import com.selvatia.repo.model.one.dto.UseRuleDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowsTest {

    @Before
    public void setUp() throws Exception {
        Screen.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreManager.INSTANCE.applyQueryResult(new ArrayList<>());
        BubbleHelper.INSTANCE.clearAll();
        Screen.stop();
    }

    @Test
    public void notificationWindowsShowTheirBeans() throws Exception {
        ReplyFo reply = new ReplyFo();
        reply.td = "Ann";
        reply.cd = "Lunch?";
        QuickReplyDialog quick = show("quick", reply, QuickReplyDialog.class);
        assertEquals("Ann Lunch?", quick.nicknameView.getText() + " " + quick.contentView.getText());
        assertEquals("takes typing", 0, window(quick).flags & LayoutParams.FLAG_NOT_FOCUSABLE);
        remove("quick", quick);

        DialogFo dialog = new DialogFo();
        dialog.t = "Saved";
        dialog.c = "Rule saved";
        ContentDialog content = show("dialog", dialog, ContentDialog.class);
        assertEquals("Saved Rule saved", content.titleView.getText() + " " + content.contentView.getText());
        assertEquals(Gravity.BOTTOM, window(content).gravity);
        remove("dialog", content);

        BubbleFo bubble = new BubbleFo();
        bubble.td = "Ann";
        bubble.cd = "Lunch?";
        bubble.top = 300;
        BubbleView bubbleView = show("bubbles1", bubble, BubbleView.class);
        assertEquals("Ann Lunch?", bubbleView.titleView.getText() + " " + bubbleView.contentView.getText());
        assertEquals(300, window(bubbleView).y);
        remove("bubbles1", bubbleView);

        BubbleUnreadFo unread = new BubbleUnreadFo();
        unread.num = 4;
        BubbleUnreadView counter = show("Unread-s", unread, BubbleUnreadView.class);
        assertEquals("4", counter.numberView.getText().toString());
        remove("Unread-s", counter);

        BubbleHelper.unreadList.add(bubble);
        UnreadListView list = show("UnreadList", new UnreadListFo(), UnreadListView.class);
        assertEquals(List.of(bubble), list.adapter.items);
        remove("UnreadList", list);

        BarrageFo barrage = new BarrageFo();
        barrage.id = "k1";
        barrage.td = "Ann";
        barrage.rh = false;
        barrage.spd = 50;
        AtomicReference<BarrageContainer> barrages = new AtomicReference<>();
        onFloat(() -> { // read before its first frame: a barrage crosses the screen and closes by itself
            FloatManager.INSTANCE.addOnUi("barrage", barrage);
            barrages.set(Screen.showing(BarrageContainer.class));
            BarrageBo shown = barrages.get().pendingBarrages.get(0);
            assertEquals("k1", shown.id);
            assertEquals(6.5f, shown.speed, 0.001f);
        });
        remove("barrage", barrages.get());
    }

    @Test // a notification rule with a barrage and a bubble action
    public void postedNotificationShowsInBarrageAndBubble() throws Exception {
        String fill = "{\\\"tt\\\":732011,\\\"ct\\\":732012,\\\"spd\\\":0}"; // the slowest barrage
        UseRuleDto rule = new UseRuleDto();
        rule.id = 7;
        rule.pluginId = 3;
        rule.active = 1;
        rule.pluginActive = 1;
        rule.config = "{\"eventType\":731021,\"actionList\":[{\"type\":30026,\"dataJson\":\"" + fill
                + "\"},{\"type\":30033,\"dataJson\":\"" + fill + "\"}]}";
        CoreManager.INSTANCE.applyQueryResult(List.of(rule));

        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Ann").setContentText("Lunch at 12?").build();
        // The barrage's frames move the clock themselves and it closes once across: the float
        // thread waits while the rule runs, and the windows are read before their first frame.
        CountDownLatch hold = new CountDownLatch(1);
        FloatManager.INSTANCE.run(() -> {
            try {
                hold.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AtomicReference<String> shown = new AtomicReference<>();
        try {
            Robolectric.setupService(NotifyService.class).onNotificationPosted(new StatusBarNotification("com.chat",
                    "com.chat", 1, null, 1000, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));
            CoreManager.INSTANCE.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            FloatManager.INSTANCE.run(() -> {
                try {
                    BarrageFo barrage = (BarrageFo) Screen.showing(BarrageContainer.class).getData();
                    BubbleView bubble = Screen.showing(BubbleView.class);
                    shown.set(barrage.td + " " + barrage.cd + " | " + bubble.titleView.getText() + " " + bubble.contentView.getText());
                } catch (AssertionError e) {
                    shown.set(e.getMessage());
                }
            });
        } finally {
            hold.countDown();
        }
        Screen.sync();
        assertEquals("Ann Lunch at 12? | Ann Lunch at 12?", shown.get());
    }

    @Test
    public void mediaWindowsShowTheirBeans() throws Exception {
        LyricFo lyric = new LyricFo();
        lyric.lrc = "la la la";
        lyric.ts = 40;
        LyricView lyricView = show("lyric", lyric, LyricView.class);
        assertEquals("la la la", lyricView.lyricText.getText().toString());
        assertEquals(40f, lyricView.lyricText.getTextSize(), 0f);
        lyric.lrc = "next line";
        FloatManager.INSTANCE.updateDataOnThread("lyric", lyric);
        Screen.sync();
        assertEquals(1, Screen.views().stream().filter(v -> v instanceof LyricView).count());
        assertEquals("next line", lyricView.lyricText.getText().toString());
        remove("lyric", lyricView);

        CoverFo cover = new CoverFo();
        cover.s1 = 10;
        cover.s2 = 40;
        cover.s3 = 80;
        MusicCoverView coverView = show("cover", cover, MusicCoverView.class);
        assertEquals(50f, coverView.centerX, 0f);
        assertEquals(64, coverView.coverBitmap.getWidth());
        remove("cover", coverView);
    }

    @Test
    public void effectWindowsShowTheirBeans() throws Exception {
        RingFo ring = new RingFo();
        ring.so = new SizeWo(10, 20, 200, 100);
        ring.p = 50;
        RingView ringView = show("ring3", ring, RingView.class);
        assertEquals("10,20 200x100", box(ringView));
        assertEquals(0.5f, ringView.progress, 0f);
        remove("ring3", ringView);

        ImageFo image = new ImageFo();
        image.bd = "/sdcard/cat.png";
        image.x = 5;
        image.y = 6;
        image.w = 70;
        image.h = 80;
        image.a = 20;
        MyImageView imageView = show("image_f3", image, MyImageView.class);
        assertEquals("5,6 70x80", box(imageView));
        assertEquals(0.8f, imageView.getAlpha(), 0.001f);
        remove("image_f3", imageView);

        VideoFo video = new VideoFo();
        video.bd = "/sdcard/clip.mp4";
        video.w = 300;
        video.h = 200;
        video.a = 30;
        MyTextureView videoView = show("video_f3", video, MyTextureView.class);
        assertEquals("0,0 300x200", box(videoView));
        assertEquals("/sdcard/clip.mp4", videoView.dataSource);
        remove("video_f3", videoView);

        LoveFo love = new LoveFo();
        love.a = 40;
        AtomicReference<LoveEffectView> loveView = new AtomicReference<>();
        AtomicReference<Float> hearts = new AtomicReference<>();
        onFloat(() -> { // the hearts' frames move the clock themselves: read them before their first frame
            FloatManager.INSTANCE.addOnUi("effect", love);
            loveView.set(Screen.showing(LoveEffectView.class));
            CoreManager.INSTANCE.executor.submit(() -> { }).get(10, TimeUnit.SECONDS); // their bitmap is loaded and they are posted here
            FloatManager.INSTANCE.run(() -> hearts.set(loveView.get().getChildCount() == 1 ? loveView.get().getChildAt(0).getAlpha() : null));
        });
        Screen.sync();
        assertEquals("hearts", Float.valueOf(0.6f), hearts.get());
        remove("effect", loveView.get());

        LottieFo lottie = new LottieFo();
        lottie.so = new SizeWo(1, 2, 300, 301);
        MyLottieView lottieView = show("lottie3", lottie, MyLottieView.class);
        assertEquals("1,2 300x301", box(lottieView));
        assertTrue(lottieView.getComposition() != null);
        remove("lottie3", lottieView);

        GifFo gif = new GifFo();
        gif.so = new SizeWo(3, 4, 120, 121);
        MyGifView gifView = show("gif3", gif, MyGifView.class);
        assertEquals("3,4 120x121", box(gifView));
        assertTrue(gifView.getDrawable() instanceof GifDrawable);
        remove("gif3", gifView);

        SwordFo sword = new SwordFo();
        sword.so = new SizeWo(7, 8, 200, 150);
        SwordView swordView = show("sword3", sword, SwordView.class);
        assertEquals("7,8 200x150", box(swordView));
        assertEquals(60f, swordView.radius, 0.001f);
        remove("sword3", swordView);

        CrescentFo crescent = new CrescentFo();
        crescent.so = new SizeWo(9, 10, 100, 200);
        crescent.so.a = 25;
        CrescentView crescentView = show("crescent3", crescent, CrescentView.class);
        assertEquals("9,10 100x200", box(crescentView));
        assertEquals(40f, crescentView.radius, 0.001f);
        assertEquals(0.75f, crescentView.getAlpha(), 0.001f);
        remove("crescent3", crescentView);
        assertFalse("full-screen window left", Screen.views().stream().anyMatch(v -> v instanceof FullContainer));
    }

    @Test // a dragged window is shown again where the user left it
    public void draggedWindowComesBackWhereItWasLeft() throws Exception {
        ContentDialog dialog = show("dialog", new DialogFo(), ContentDialog.class);
        onFloat(() -> {
            long now = SystemClock.uptimeMillis();
            dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 160, 0));
            dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 160, 0));
        });
        // full width, so it only moves down
        assertEquals("0,60", window(dialog).x + "," + window(dialog).y);
        remove("dialog", dialog);
        ContentDialog again = show("dialog", new DialogFo(), ContentDialog.class);
        assertEquals("0,60", window(again).x + "," + window(again).y);
    }

    @Test
    public void utilityWindowsShowTheirBeans() throws Exception {
        KeepOnView keep = show("keep_on", new KeepFo(), KeepOnView.class);
        assertNotEquals(0, window(keep).flags & LayoutParams.FLAG_KEEP_SCREEN_ON);
        remove("keep_on", keep);

        OneView ori = show("ori", new ForceScreenFo(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), OneView.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, window(ori).screenOrientation);
        remove("ori", ori);

        EditBallFo ballFo = new EditBallFo();
        EditBallView ball = show("editBall2", ballFo, EditBallView.class);
        assertEquals(ballFo, ball.ballInfo);
        assertEquals("touchable", 0, window(ball).flags & LayoutParams.FLAG_NOT_TOUCHABLE);
        remove("editBall2", ball);

        AreaFo areaFo = new AreaFo(10, 20, 110, 220);
        AreaView area = show("area", areaFo, AreaView.class);
        assertEquals(areaFo, area.area);
        assertNotEquals("lets taps through", 0, window(area).flags & LayoutParams.FLAG_NOT_TOUCHABLE);
        remove("area", area);
    }
}
