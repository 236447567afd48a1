/*
 * Holds one ad network's settings as parsed from XML. The integer flags read as true only when
 * they equal 1, so a stored 2 or 0 both give false; customBanner is returned as a raw int instead.
 * toString prints the name, the three flags as raw numbers, link and img, each followed by the
 * platform line separator, and leaves out customBanner and img2.
 */
package com.us.wouldyourather.trivia.quiz.network;

public class AdNetwork {

    /**
     * Taken from the system property so that toString output matches the platform's own line
     * ending.
     */
    private static final String NL  =
            System.getProperty("line.separator");

    private String name;
    private int banner, wall, pushNotification;
    private String link, img, img2;                       // link to app`s page

    public AdNetwork(String name, int banner, int wall, int pushNotification, String link, String img, int customBanner, String img2) {
        this.name = name;
        this.banner = banner;
        this.wall = wall;
        this.pushNotification = pushNotification;
        this.link = link;
        this.img = img;
        this.customBanner = customBanner;
        this.img2 = img2;
    }

    private int customBanner;

    public String getName() {
        return name;
    }

    public boolean getBanner() {
        return banner == 1;
    }

    public boolean getWall() {
        return wall == 1;
    }

    public boolean getPush() {
        return pushNotification == 1;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getImg2() {
        return img2;
    }

    public int getCustomBanner() {
        return customBanner;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdNetwork name = " + name);
        sb.append(NL);
        sb.append("banner = " + banner);
        sb.append(NL);
        sb.append("wall = " + wall);
        sb.append(NL);
        sb.append("pushNotification = " + pushNotification);
        sb.append(NL);
        sb.append("link = " + link);
        sb.append(NL);
        sb.append("img = " + img);
        sb.append(NL);
        return sb.toString();
    }

}
