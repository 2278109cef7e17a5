/*
 * Small gray button at (22, 60) that rebuilds its row on every draw. Its 45 by 38 icon gets 10 px
 * top padding while pressed and 11 px bottom padding otherwise, so it sits lower while held.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class MenuButton extends Button {

    private Image _image;

    public MenuButton(Skin skin) {
        super(skin, "small");
        _image = new Image(skin.getDrawable("iconmenu"));
        setColor(skin.getColor("gray"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(22f, 60f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45f, 38f).padTop(10f);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45f, 38f) .padBottom(11f);
        }
    }
}
