package com.selvatia.core.helper;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.prefs.DeviceInfo;

import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.one.dto.LyricDto;
import com.selvatia.repo.model.one.vo.LyricVo;
import com.selvatia.repo.one.OneRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okio.t_2;

/**
 * 歌词处理，音乐播放时的歌词相关操作
 */
public enum LyricHelper {
    INSTANCE;

    private LyricFo setLyricFo;
    private LyricFo updateLyricFo;
    private LyricFo currentLyricFo;
    /**
     * Hash of the last applied LyricFo. An equal hash makes setCurrentLyricFo a no-op.
     */
    private int currLyricHash;
    /** 显示当前歌词的Runnable */
    private Runnable showLyricRun;
    private final Handler handler;
    /** 当前页面里的歌曲信息 */
    private String currentMediaTitle;
    /** 如果元数据标题和当前媒体标题不同，则是蓝牙歌词 */
    private boolean isBluetoothLyric;

    /** 最后一次搜索歌词的页面歌名 */
    @Nullable private String searchSongName;
    /** 最后一次搜索歌词的页面歌手人名 */
    @Nullable private String searchArtists;
    /** 最后一次搜索的时间（毫秒） */
    private long lastSearchTime;
    /** 当前歌曲的歌词列表，可能会很多 */
    private final List<LyricDto> lyricList = new ArrayList<>();
    /** 歌词的预留时间，用于提前显示 */
    private static final int LYRIC_LEAD_TIME = 300;

    LyricHelper() {
        handler = new Handler(CoreManager.INSTANCE.getHandler().getLooper());
    }

    /**
     * Only a 403 fills placeholder lines, at 3, 5, 8 and 10 s, ending with the song title. Any
     * other error leaves the list empty.
     */
    void applySearchError(String songName, String artists, HttpErr err) {
        lyricList.clear();
        if (err.getCode() == 403) {
            String vip = t_2.Q(R.string.lyric_no_vip);
            lyricList.add(new LyricDto(3 * 1000, vip));
            lyricList.add(new LyricDto(5 * 1000, vip));
            lyricList.add(new LyricDto(8 * 1000, vip));
            lyricList.add(new LyricDto(10 * 1000, songName + " - " + artists));
        }
    }

    /**
     * Results of five lines or fewer are discarded, leaving the list empty.
     */
    public void applySearchResult(List list) {
        lyricList.clear();
        if (list == null) {
            DeviceInfo.logWarn("查询歌词失败");
        } else if (list.size() > 5) {
            lyricList.addAll(list);
        } else {
            DeviceInfo.logWarn("歌词行数 " + list.size());
        }
    }

    private void cancelShowLyricRun() {
        if (showLyricRun != null) {
            handler.removeCallbacks(showLyricRun);
            showLyricRun = null;
        }
    }

    private void clearLyricInfo() {
        searchSongName = null;
        searchArtists = null;
        lastSearchTime = 0;
        currentMediaTitle = null;
        isBluetoothLyric = false;
        lyricList.clear();
    }

    /**
     * The hash is reset too, so the next LyricFo is not skipped as a duplicate.
     */
    public void cancelLyric() {
        cancelShowLyricRun();
        clearLyricInfo();
        cancelShowLyricRun();
        setLyricFo = null;
        updateLyricFo = null;
        currentLyricFo = null;
        currLyricHash = 0;
    }

    /** 恢复被更新的歌词数据 */
    public void restoreLyricFo() {
        updateLyricFo = null;
        setCurrentLyricFo(setLyricFo);
    }

    /**
     * When replacing a LyricFo, the old object's interval is zeroed and its current line carries
     * over. The float is only pushed when the "lyric" view is showing.
     */
    @WorkerThread
    public void setCurrentLyricFo(LyricFo fo) {
        if (fo == null) return;
        int hash = fo.hashCode();
        if (hash == currLyricHash) {
            return;
        }
        this.currLyricHash = hash;
        if (currentLyricFo == null) {
            currentLyricFo = fo;
        } else {
            currentLyricFo.itv = 0;
            fo.lrc = currentLyricFo.lrc;
            currentLyricFo = fo;
            if (FloatManager.INSTANCE.isViewShow("lyric")) {
                FloatManager.INSTANCE.updateDataOnThread("lyric", currentLyricFo);
            }
        }
    }

    /**
     * The external data is always remembered, even while an internal update overrides it, so
     * restoreLyricFo can return to it.
     */
    public void setLyricFo(LyricFo fo) {
        setLyricFo = fo;
        if (updateLyricFo != null) { // 内部已经设置了新的歌词数据，不更新外部数据
            return;
        }
        setCurrentLyricFo(fo);
    }

    public void setMetaTitle(String metaTitle) {
        currentMediaTitle = metaTitle;
        isBluetoothLyric = false;
    }

    /**
     * Finds the line whose range [startTime, next startTime) holds the duration. It shows that
     * line with itv set to the remaining ms and schedules the next line. For a line at 12000, the
     * next at 15000 and a duration of 13200, itv is 1800 and the rerun after 1800 ms passes 15000.
     * In Bluetooth mode nothing is shown but timing continues.
     */
    private void showLyric(long duration) {
        if (duration < 0) { // 时间不能为负，设置为0
            duration = 0;
        }
        if (currentLyricFo == null) {
            return;
        }
        for (int i = 0; i < lyricList.size(); i++) {
            LyricDto lyric = lyricList.get(i);
            boolean isEmpty = t_2.i0(lyric.text); // 内容为空不显示，但仍需计时到下一句
            if (isEmpty && i == lyricList.size() - 1) {
                continue;
            }
            if (i < lyricList.size() - 1) {
                LyricDto nextLyric = lyricList.get(i + 1);
                if (nextLyric.startTime == lyric.startTime) { // 冗余数据，本次显示将被取代
                    continue;
                }
                if (duration >= lyric.startTime && duration < nextLyric.startTime) {
                    if (!isBluetoothLyric && !isEmpty) {
                        currentLyricFo.lrc = lyric.text;
                        currentLyricFo.itv = (int) (nextLyric.startTime - duration);
                        FloatManager.INSTANCE.updateDataOnThread("lyric", currentLyricFo);
                    }
                    // 下一次歌词结束时间 - 当前时间 = 需要等待时间
                    // 下次执行时，时间应该是等待时间 + 当前时间 = 下次结束时间
                    postShowLyricRun(new DispatchTask(
                            DispatchTask.DISPATCH_SHOW_LYRIC, nextLyric.startTime, this
                    ), nextLyric.startTime - duration);
                    return;
                }
            } else { // 结束歌词
                if (!isBluetoothLyric) {
                    currentLyricFo.itv = 0;
                    currentLyricFo.lrc = lyric.text;
                    FloatManager.INSTANCE.updateDataOnThread("lyric", currentLyricFo);
                }
            }
        }
        // Reached after the last line or when no range matched. Search state is cleared, so the
        // same song can be searched again.
        clearLyricInfo();
    }

    /** 定时显示歌词 */
    void showLyricDelayed(long afterTime) {
        showLyric(afterTime);
    }

    /** 歌词提前显示 */
    void showLyricAtPosition(long position) {
        // Looks ahead 500 ms in total. Position 10000 looks up 10500.
        showLyric(position + LYRIC_LEAD_TIME + 200/* 花费的处理时间，提前显示*/);
    }

    /** 歌词延后显示 */
    void showLyricAfterSearch(long position) {
        long afterTime = System.currentTimeMillis() - lastSearchTime;
        // Song time equals the time elapsed since the search started, plus the start position,
        // plus the 300 ms lead.
        showLyric(afterTime + position + LYRIC_LEAD_TIME/*从搜索到匹配的歌词时间*/);
    }

    /** 显示歌词在具体的歌曲时间点 */
    void showLyricAtTime(long duration) {
        showLyric(duration);
    }

    /**
     * At most one show run is ever pending. A non-positive delay posts it immediately.
     */
    private void postShowLyricRun(Runnable run, long delay) {
        if (showLyricRun != null) {
            handler.removeCallbacks(showLyricRun);
        }
        showLyricRun = run;
        if (delay > 0) {
            handler.postDelayed(showLyricRun, delay);
        } else {
            handler.post(showLyricRun);
        }
    }

    /**
     * 更新当前的媒体标题
     *
     * @param metaTitle 媒体元数据标题
     */
    public void updateMetaTitle(String metaTitle) {
        // A metadata title that differs from the page title set by setMetaTitle marks Bluetooth
        // mode. The title itself is shown and timed lines stop.
        if (metaTitle == null) {
            isBluetoothLyric = false;
        } else {
            isBluetoothLyric = !Objects.equals(currentMediaTitle, metaTitle);
        }
        if (isBluetoothLyric) {
            if (currentLyricFo != null) {
                cancelShowLyricRun();
                currentLyricFo.itv = 0;
                currentLyricFo.lrc = metaTitle;
                FloatManager.INSTANCE.updateDataOnThread("lyric", currentLyricFo);
            }
        }
    }

    /**
     * 搜索并显示歌词，在工作线程调用
     *
     * @param songName 歌名
     * @param artists  歌手
     * @param packName 应用包名
     * @param duration 歌曲时长
     * @param position 音乐播放时间点
     * @param isPlay   完成真正播放，才开始显示
     */
    @WorkerThread
    public void willSearchLyric(@Nullable String songName, @Nullable String artists, @Nullable String packName, long duration, long position, boolean isPlay) {
        if (currentLyricFo == null) return;
        if (!isPlay) {
            pauseLyric();
            return;
        }
        if (t_2.i0(songName) || t_2.i0(artists)) {
            return;
        }
        // A repeat of the last searched song and artists does nothing, so progress callbacks don't
        // trigger new requests.
        if (Objects.equals(songName, searchSongName) && Objects.equals(artists, searchArtists)) {
            return;
        }
        // Set before the request, so the elapsed time counts from the search start.
        lastSearchTime = System.currentTimeMillis();
        searchArtists = artists;
        searchSongName = songName;
        currentLyricFo.itv = 0;
        currentLyricFo.lrc = songName + " - " + artists;
        FloatManager.INSTANCE.addOnThread("lyric", currentLyricFo);
        LyricVo vo = new LyricVo();
        vo.song = songName;
        vo.artists = artists;
        vo.duration = duration;
        vo.packageName = packName;
        OneRepo.INSTANCE.searchLyric(vo, list -> applySearchResult((List) list),
                err -> applySearchError(songName, artists, (HttpErr) err), () -> {
            if (t_2.h0(lyricList)) { // 得到了歌词信息
                // A title line at 0 ms covers the gap before the first real line.
                lyricList.add(0, new LyricDto(0L, songName + " - " + artists));
                long diff = System.currentTimeMillis() - lastSearchTime;
                long timeOut = 1000;
                // If the search took over 1 s, the line is shown at once. Otherwise the run waits
                // until 1 s after the search start and passes about 1000 + position + 300. A 400
                // ms search waits another 600 ms.
                if (diff > timeOut) { // 超过1秒，立即执行
                    postShowLyricRun(new DispatchTask(
                            DispatchTask.DISPATCH_SHOW_LYRIC_AUTO, position, this
                    ), 0);
                } else {
                    long afterTime = timeOut - (System.currentTimeMillis() - lastSearchTime);
                    diff = System.currentTimeMillis() + afterTime - lastSearchTime + position + LYRIC_LEAD_TIME;
                    postShowLyricRun(new DispatchTask(
                            DispatchTask.DISPATCH_SHOW_LYRIC_AT_TIME, diff, this
                    ), afterTime);
                }
            }
        });
    }

    /**
     * 歌词更新时调用，比如进度更新
     *
     * @param isPlay   是否正在播放
     * @param position 当前播放进度
     */
    public void updateLyricPosition(boolean isPlay, long position) {
        if (isPlay) {
            if (t_2.h0(lyricList)) { // 得到了歌词信息
                // Frequent progress updates replace each other, so only the last one within 200 ms
                // runs.
                postShowLyricRun(new DispatchTask(
                        DispatchTask.DISPATCH_SHOW_LYRIC_POSITION, position, this
                ), 200);
            }
        } else {
            pauseLyric();
        }
    }

    /** 暂停歌词显示 */
    private void pauseLyric() {
        cancelShowLyricRun();
    }

    /**
     * 更新当前实际的歌词数据
     *
     * @param fo 歌词数据
     */
    public void updateLyricFo(LyricFo fo) {
        // Internal updates are ignored until external data has been set, because restoreLyricFo
        // needs something to return to.
        if (setLyricFo == null) {
            return;
        }
        updateLyricFo = fo;
        setCurrentLyricFo(fo);
    }
}
