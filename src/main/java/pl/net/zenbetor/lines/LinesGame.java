/*
 * Top-level libGDX game that keeps the platform services passed in by the launcher and exposes
 * shared rendering state to screens through public fields. create builds a camera, a stretch
 * viewport over the virtual screen, one Stage and an AssetManager that loads the skin before the
 * menu screen is set. resize forwards window sizes to the stage viewport, and dispose releases the
 * stage and assets.
 */
package pl.net.zenbetor.lines;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Locale;

import pl.net.zenbetor.lines.screens.MenuScreen;
import pl.net.zenbetor.lines.services.IAdsService;
import pl.net.zenbetor.lines.services.IAnalyticsService;
import pl.net.zenbetor.lines.services.IGameServices;
import pl.net.zenbetor.lines.services.ILastPlayedService;
import pl.net.zenbetor.lines.services.IUrlOpenerService;

public class LinesGame extends Game {

    public AssetManager assets;
    public Stage stage;
    public Viewport viewport;
    public OrthographicCamera camera;

    public IGameServices gameServices;
    public IUrlOpenerService urlOpenerService;
    public IAdsService adsService;
    public IAnalyticsService analyticsService;
    public ILastPlayedService lastPlayedService;
    public String lang;

    public LinesGame(IGameServices gameServices,
                     IUrlOpenerService urlOpenerService,
                     IAdsService adsService,
                     IAnalyticsService analyticsService,
                     ILastPlayedService lastPlayedService) {
        this.gameServices = gameServices;
        this.urlOpenerService = urlOpenerService;
        this.adsService = adsService;
        this.analyticsService = analyticsService;
        this.lastPlayedService = lastPlayedService;
        // Locale string such as "de_DE" or "pl_PL"; widgets test it with contains to choose font
        // scales and label positions.
        lang = Locale.getDefault().toString();
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        camera.position.set(Constants.MAIN_CAMERA_POSITION, 0);
        viewport = new StretchViewport(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT, camera);
        stage = new Stage(viewport);
        assets = new AssetManager();
        assets.load(Constants.ASSET_SKIN, Skin.class);
        // Blocks until the skin is loaded, so anything constructed afterwards can fetch it without
        // checking load progress.
        assets.finishLoading();
        setScreen(new MenuScreen(this));
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Passing true recentres the camera at half the world size, the same (270, 480) point set
        // in create.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen before the stage and assets it may use are
        // released.
        super.dispose();
        stage.dispose();
        assets.dispose();
    }
}
