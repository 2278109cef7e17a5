/*
 * Small title label holding the social media text, fixed at x 195, y 220.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SocialMediaLabel extends SmallTitleLabel {
    public SocialMediaLabel(Skin skin, String socialMediaText)
    {
        super(socialMediaText, skin);
        setPosition(195,220);
    }
}
