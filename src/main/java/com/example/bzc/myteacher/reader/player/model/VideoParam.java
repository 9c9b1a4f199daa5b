/*
 * Plain holder for one video's name, intro, stream URL and cover URL, filled by setters and handed
 * to BasePlayer.setParams.
 */
package com.example.bzc.myteacher.reader.player.model;

/**
 * What the video player needs to show one video.
 */
public class VideoParam {
    /**
     * All four fields start null and stay null until set; nothing here checks them.
     */
    private String videoName;
    private String videoIntro;
    private String videoUrl;
    private String coverUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
