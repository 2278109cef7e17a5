/*
 * Small button at (158, 60) whose image is chosen by drawable name through setImage. Like the
 * other small buttons, it rebuilds its row on each draw and lowers the icon while pressed. The
 * draw-time fallback only reapplies the last stored name, so a name has to be set before the first
 * draw.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class CurrentChallengeButton extends Button {
    private String _drawableName;
    private Skin _skin;
    private Image _image;

    public CurrentChallengeButton(Skin skin) {
        super(skin, "small");
        _skin = skin;
        _image = new Image();
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(158f, 60f);
    }

    public void setImage(String drawableName) {
        _drawableName = drawableName;
        // The name is kept in _drawableName so draw can restore the drawable if it has been
        // cleared.
        _image.setDrawable(_skin, _drawableName);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            if (_image.getDrawable() == null)
                setImage(_drawableName);
            // The cell takes the drawable's minimum size, so the icon keeps its skin size instead
            // of the fixed 45 px square the other small buttons use.
            add(_image).size(_image.getDrawable().getMinWidth(), _image.getDrawable().getMinHeight()).padTop(10f);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            if (_image.getDrawable() == null)
                setImage(_drawableName);
            add(_image).size(_image.getDrawable().getMinWidth(), _image.getDrawable().getMinHeight()).padBottom(10f);
        }
    }
}
