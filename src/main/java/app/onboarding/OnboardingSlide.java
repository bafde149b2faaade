/*
 * Holds the content of one onboarding slide: a layout tag, a drawable logo, a dot value, texts,
 * links and two button labels, all read through getters. Each constructor either fixes the layout
 * tag or takes it from the caller, picks its own logo and sets button1 itself, while button2
 * always comes from the caller. Fields that a constructor does not set stay null, or 0 for dot.
 */
package app.onboarding;

import com.talvaren.android.R;

public final class OnboardingSlide {
    private String type;
    private int logo;
    private int dot;
    private String question;
    private String heading;
    private String description;
    private String description_link;
    private String point1;
    private String link_point1;
    private String point2;
    private String link_point2;
    private String button1;
    private String button2;
    private String text_type;
    private String text;


    public String getType() {
        return type;
    }

    public int getLogo() {
        return logo;
    }

    public int getDot() {
        return dot;
    }

    public String getQuestion() {
        return question;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionLink() {
        return description_link;
    }

    public String getPoint1() {
        return point1;
    }

    public String getLinkPoint1() {
        return link_point1;
    }

    public String getPoint2() {
        return point2;
    }

    public String getLinkPoint2() {
        return link_point2;
    }

    public String getButton1() {
        return button1;
    }

    public String getButton2() {
        return button2;
    }

    //layout 1
    public OnboardingSlide(String button2) {
        // Layout 1 content is fixed here, and only the second button label varies.
        this.type = "layout1";
        this.logo = R.drawable.ic_change_savings_logo;
        this.heading = "Invest & grow spare change!";
        this.description = "What if your purchases could help you save? And increase the value of your savings!";
        this.button1 = "see more details";
        this.button2 = button2;
    }


    /**
     * General slide: the caller supplies the layout tag and all texts and links, while the logo
     * and the next label on button1 are fixed.
     */
    public OnboardingSlide(String type, int dot, String question, String heading, String description, String description_link,
            String point1, String link_point1, String point2, String link_point2, String button2) {
        this.type = type;
        this.logo = R.drawable.ic__save_changes_onboarding_logo_one;
        this.dot = dot;
        this.question = question;
        this.heading = heading;
        this.description = description;
        this.description_link = description_link;
        this.point1 = point1;
        this.link_point1 = link_point1;
        this.point2 = point2;
        this.link_point2 = link_point2;
        this.button1 = "next";
        this.button2 = button2;
    }

    //layout 4
    public OnboardingSlide(String heading, String button2) {
        // Carries only a heading, so question, description, points and links stay null.
        this.type = "layout4";
        this.logo = R.drawable.change_onboard_svg_map_1;
        this.heading = heading;
        this.button1 = "next";
        this.button2 = button2;
    }
}
