/*
 * Places a small title label with the points text at a fixed spot, moved a few pixels left for
 * language strings containing pl or br/BR.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PointsLabel extends SmallTitleLabel {
    public PointsLabel(Skin skin, String points, String language)
    {
        super(points, skin);
        setPosition(80, 860);
        if(language.contains("pl"))
            setPosition(78, 860);
        if(language.contains("br") || language.contains("BR"))
            setPosition(75, 860);
    }
}
