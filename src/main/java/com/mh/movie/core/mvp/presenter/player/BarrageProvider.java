/*
 * Merges the server's barrages with generated fillers each time getBarrages is called.
 * setRemoteBarrages and setDuration should be called first: with duration 0 no fillers fit, and
 * with no remote list only fillers appear. Fillers are regenerated from a fixed seed on every
 * call, so repeated calls with the same rule and duration return the same list.
 */
package com.mh.movie.core.mvp.presenter.player;

import com.mh.movie.core.mvp.model.entity.response.QueryBarrageResponse;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrage;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageMap;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The barrages of one episode: the users' barrages from the server plus, when the rule is open
 * (isOpen 1), filler barrages taken from the texts for the video's type (1 to 4). Their number is
 * between limitDown and limitUp (at most limitNum); they are placed at random seconds between
 * timeStart and timeEnd seconds before the end (duration set by setDuration, in ms). The same
 * video always gets the same placement.
 */
public class BarrageProvider {
    private final int videoType;
    private final RandomBarrageMap randomMap;
    private final RandomBarrageRule rule;
    private final int videoId;
    /**
     * Starts as an empty list so getBarrages works before any remote data arrives.
     */
    private List<QueryBarrageResponse> remoteBarrages = new ArrayList<>();
    /**
     * Zero until setDuration is called, and zero leaves no window for fillers.
     */
    private long durationMs;

    public BarrageProvider(int videoType, RandomBarrageMap randomMap, RandomBarrageRule rule, int videoId) {
        this.videoType = videoType;
        this.randomMap = randomMap;
        this.rule = rule;
        this.videoId = videoId;
    }

    public void setRemoteBarrages(List<QueryBarrageResponse> remoteBarrages) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        this.remoteBarrages = remoteBarrages == null ? new ArrayList<>() : remoteBarrages;
    }

    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    /** Remote and filler barrages, ordered by time. */
    public List<QueryBarrageResponse> getBarrages() {
        // Copies the remote barrages so that adding fillers and sorting never change the list the
        // caller passed in.
        List<QueryBarrageResponse> result = new ArrayList<>(remoteBarrages);
        result.addAll(randomBarrages());
        // Collections.sort is stable, so at equal seconds the remote barrages stay ahead of
        // fillers because they were added first.
        Collections.sort(result, (a, b) -> Integer.compare(a.getTimeline(), b.getTimeline()));
        return result;
    }

    private List<QueryBarrageResponse> randomBarrages() {
        List<QueryBarrageResponse> list = new ArrayList<>();
        List<RandomBarrage> texts = textsForType();
        // If the rule is missing or closed, or there are no texts for this type, only the remote
        // barrages are returned.
        if (rule == null || rule.getIsOpen() != 1 || texts == null || texts.isEmpty()) return list;
        int start = Math.max(0, rule.getTimeStart());
        // Example: 120000 ms with timeStart 10 and timeEnd 20 gives end 100, so fillers land on
        // seconds 10 to 99, since nextInt excludes its bound. Negative rule values are clamped to
        // 0.
        int end = (int) (durationMs / 1000) - Math.max(0, rule.getTimeEnd());
        if (end <= start) return list;
        // Seeding with videoId ties the count, texts and seconds to one fixed sequence; adding or
        // reordering random calls shifts the placement for every video.
        Random random = new Random(videoId);
        int low = Math.max(0, rule.getLimitDown());
        int high = Math.max(low, rule.getLimitUp());
        // Example: limitDown 5 and limitUp 10 give nextInt(6), so count is 5 to 10. If limitUp is
        // below limitDown, high equals low and count is exactly limitDown.
        int count = low + random.nextInt(high - low + 1);
        // A limitNum of 0 or less means no cap; for example, limitNum 8 trims a count of 10 to 8.
        if (rule.getLimitNum() > 0) count = Math.min(count, rule.getLimitNum());
        for (int i = 0; i < count; i++) {
            String text = texts.get(random.nextInt(texts.size())).getContent();
            // Texts may repeat, and several fillers can share a second.
            list.add(new FillerBarrage(text, start + random.nextInt(end - start)));
        }
        return list;
    }

    /**
     * A videoType outside 1 to 4, or a missing map, yields null, which disables fillers.
     */
    private List<RandomBarrage> textsForType() {
        if (randomMap == null) return null;
        switch (videoType) {
            case 1:
                return randomMap.getType1();
            case 2:
                return randomMap.getType2();
            case 3:
                return randomMap.getType3();
            case 4:
                return randomMap.getType4();
            default:
                return null;
        }
    }

    /** A filler barrage: text at a second of the video, without a sender. */
    private static class FillerBarrage extends QueryBarrageResponse {
        private final String text;
        private final int second;

        FillerBarrage(String text, int second) {
            this.text = text;
            this.second = second;
        }

        @Override
        public String getContent() {
            return text;
        }

        @Override
        public String getNickName() {
            // An empty nick name marks a filler as having no sender.
            return "";
        }

        @Override
        public int getTimeline() {
            return second;
        }
    }
}
