/*
 * Base for the small labels: title style, left-aligned text and a 0.55 font scale, with position
 * left to the caller.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class SmallTitleLabel extends Label {
    public SmallTitleLabel(CharSequence text, Skin skin) {
        super(text, skin, "title");
        setAlignment(Align.left);
        setFontScale(0.55f);
    }
}
