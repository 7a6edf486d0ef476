/*
 * Mutable data holder for the details of one video: descriptive text such as title, director,
 * synopsis, genre and language, URLs for a trailer and cover, counts and ratings as ints, a
 * creation time and a nested MediaInfo. Accessors store and return values as given, with no
 * checks.
 */
package com.pelvania.beat.domain;

public final class VideoDetail {
    private String title;
    private String director;
    private String synopsis;
    private String genre;
    private String language;
    /**
     * Kept as plain text; no date parsing or format check is done here.
     */
    private String releaseDate;
    private String trailerUrl;
    private String coverUrl;
    /**
     * Any int is stored; 0 is both the default and a possible real value, so an unset score cannot
     * be told apart from a zero score.
     */
    private int score;
    private int seasonCount;
    private int commentCount;
    private int ageRating;
    /**
     * A boxed Long, unlike the int fields: it stays null until setCreatedAt is called, so a
     * missing time can be told apart from 0.
     */
    private Long createdAt;
    /**
     * Stored and returned by reference, so it may be the same MediaInfo object that is held
     * elsewhere.
     */
    private MediaInfo media;

    public String getTitle() {
        return title;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMedia(MediaInfo media) {
        this.media = media;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirector() {
        return director;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setSeasonCount(int seasonCount) {
        this.seasonCount = seasonCount;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLanguage() {
        return language;
    }

    public void setAgeRating(int ageRating) {
        this.ageRating = ageRating;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getScore() {
        return score;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public int getAgeRating() {
        return ageRating;
    }
}
