/*
 * Keeps one shared instance that holds the engine, the launcher activity, the camera, the vertex
 * buffer manager and the feedback field, and loads every image, font and sound into public fields
 * once. The activity must call prepareManager and then loadResources before any scene is built.
 * loadResources reads engine and activity, and the scene constructors copy these fields and use
 * the loaded resources.
 */
package com.us.wouldyourather.trivia.quiz.manager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;

import com.us.wouldyourather.trivia.quiz.scenes.menuScene2;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.IOException;

/**
 * Holds the engine, the activity and every texture, font and sound the scenes use.
 */
public class resourceManager {
    /**
     * Created when the class loads, so getInstance never returns null; its fields stay null until
     * prepareManager and loadResources run.
     */
    private static final resourceManager INSTANCE = new resourceManager();

    public Engine engine;
    public menuScene2 activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbo;
    public EditText feedbackText;

    public ITextureRegion basicCategoryTxte, hotCategoryTxte, hardcoreCategoryTxte, adultsCategoryTxte, lockedCategoryTxte,
            greenButtonTxte, blueButtonTxte, diamondTxte, noAdsTxte, calendarTxte, bkgTxte, logoTxte;
    public Font subscriptionFont, subscriptionFontWhite, subscriptionFontBig, subscriptionFontDetail;
    public Sound tapSound;

    private BitmapTextureAtlas atlas;

    public static resourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Overwrites all five references each time it runs, so a recreated activity replaces whatever
     * a previous run stored.
     */
    public static void prepareManager(Engine engine, menuScene2 activity, BoundCamera camera, VertexBufferObjectManager vbo, EditText feedbackText) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbo = vbo;
        getInstance().feedbackText = feedbackText;
    }

    public void loadResources() throws IOException {
        // The base path is static state of the factory and must be set before the region calls
        // below, which resolve names such as basic.png under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // All twelve images share this 2048x2048 texture at fixed offsets: category images stack
        // at x 0 every 180 pixels down to 720, buttons sit at x 440 every 90, and the three small
        // icons sit 24 pixels apart at y 180, so a new or larger image needs a free rectangle that
        // overlaps none of these.
        atlas = new BitmapTextureAtlas(engine.getTextureManager(), 2048, 2048);
        basicCategoryTxte = region("basic.png", 0, 0);
        hotCategoryTxte = region("hot.png", 0, 180);
        hardcoreCategoryTxte = region("hardcore.png", 0, 360);
        adultsCategoryTxte = region("adults.png", 0, 540);
        lockedCategoryTxte = region("locked.png", 0, 720);
        greenButtonTxte = region("green_button.png", 440, 0);
        blueButtonTxte = region("blue_button.png", 440, 90);
        diamondTxte = region("diamond.png", 440, 180);
        noAdsTxte = region("noads.png", 464, 180);
        calendarTxte = region("calendar.png", 488, 180);
        logoTxte = region("logo.png", 440, 204);
        bkgTxte = region("bkg.png", 800, 0);
        // Sends the atlas to the GPU once, after every region has been placed on it.
        atlas.load();

        subscriptionFont = font(22, Color.DKGRAY);
        subscriptionFontWhite = font(20, Color.WHITE);
        subscriptionFontBig = font(32, Color.WHITE);
        subscriptionFontDetail = font(16, Color.WHITE);

        SoundFactory.setAssetBasePath("sfx/");
        tapSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "tap.wav");
    }

    private ITextureRegion region(String asset, int x, int y) {
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, asset, x, y);
    }

    private Font font(float size, int color) {
        // Each font gets its own 512x512 texture and is loaded at once, so callers receive it
        // ready to draw.
        Font font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.DEFAULT, size, true, color);
        font.load();
        return font;
    }
}
