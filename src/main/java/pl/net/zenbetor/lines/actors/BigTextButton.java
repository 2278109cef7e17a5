/*
 * Text button that rebuilds its label row on every draw so the top-aligned label shifts between
 * the pressed and released states. A language string containing "de" or "DE" also gets a smaller
 * font and extra top padding.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import pl.net.zenbetor.lines.Constants;

public class BigTextButton extends TextButton {
    private String _lang;

    public BigTextButton(String text, Skin skin, String styleName, String lang) {
        super(text, skin, styleName);
        _lang = lang;
        // Substring test, so any language string containing "de" or "DE" takes the 0.7 font scale.
        if (lang.contains("DE") || lang.contains("de"))
            getLabel().setFontScale(0.7f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            clearChildren();
            getLabel().setAlignment(Align.top);
            if(_lang.contains("DE") || _lang.contains("de"))
                row().height(Constants.BUTTON_BIG_SIZE.y - 8f).padTop(20f);
            else
                row().height(Constants.BUTTON_BIG_SIZE.y - 8f);
            add(getLabel());
        } else {
            clearChildren();
            getLabel().setAlignment(Align.top);
            if(_lang.contains("DE") || _lang.contains("de"))
                row().height(Constants.BUTTON_BIG_SIZE.y + 26f).padTop(35f);
            else
                row().height(Constants.BUTTON_BIG_SIZE.y + 26f);
            add(getLabel());
        }
    }
}
