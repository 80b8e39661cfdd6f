/*
 * Runs one side-view battle room. loadStep builds the map, the hero, the HUD and the subclass's
 * room content in numbered phases, and after that update and drawScreen run each frame. Keys enter
 * through handleKey, where an open dialog swallows them before the menu key or onKeyPress can see
 * them. The enemies vector is shared by update, drawing and onUnitDeath, which removes the dead.
 * The dialogs vector is a queue that waits behind the one shown dialog. Subclasses supply
 * createMap and may override the hooks useSprite, onUnitAdded, onMapLoaded and onUnitDeath.
 */
package unnamed;

import java.util.Vector;

/**
 * A side view of a StageMap with the hero, the enemies, the HUD and dialogs. Loading steps:
 * 1 the map, 2 the hero, 3 the HUD, 4 onMapLoaded, 9 the music. Keys go to handleKey
 * first; the base closes a dialog, opens the menu on the right soft key and hands
 * the rest to onKeyPress: arrows or 2/4/6/8 move, fire or 5 attacks (or uses a door or a person
 * the hero stands at), 0 the skill in shortcut slot 0, 1/3/7 the other slots.
 */
public abstract class GameScene extends SceneBase {
    private StageMap map;
    private Unit hero;
    private BattleUi hud;
    /**
     * Live enemies in the order they were added. update walks this vector backwards and drawScreen
     * walks it forwards, so enemies added later draw on top.
     */
    private final Vector enemies = new Vector();
    /**
     * Dialogs waiting behind dialog. The head comes out first when the shown dialog is dismissed.
     */
    private final Vector dialogs = new Vector();
    private DialogBox dialog;

    /**
     * Drops the MapScene singleton, so the next getInstance builds a fresh one.
     */
    public static void clearSharedState() {
        MapScene.instance = null;
    }

    protected abstract StageMap createMap();

    /**
     * Phases not listed here are ignored; subclasses handle their own, and MapScene uses 8. Phase
     * 4 must follow phase 2, because onMapLoaded points the camera at the hero.
     */
    public void loadStep(int phase) {
        switch (phase) {
            case 1:
                map = createMap();
                break;
            case 2:
                // The hero starts at x 60, y 240. syncHero runs before refill, so refill works on
                // the roster's stats.
                hero = Unit.create(this, GameData.getHeroClass(), GameData.getHeroLevel(), 60, 0, 240);
                syncHero();
                hero.refill();
                break;
            case 3:
                hud = createHud();
                break;
            case 4:
                onMapLoaded(map);
                break;
            case 9:
                Game.getInstance().playMusic(1);
                break;
        }
    }

    /** The one MapScene is set again for each room: what the last room held goes. */
    public void unload() {
        enemies.removeAllElements();
        dialogs.removeAllElements();
        dialog = null;
    }

    public void onMapLoaded(StageMap map) {
        map.getCamera().setTarget(hero);
    }

    public BattleUi createHud() {
        return new BattleHud(this);
    }

    public final BattleUi getHud() {
        return hud;
    }

    /**
     * The cast holds only while createHud returns a BattleHud, as this class's createHud does.
     */
    public void addUnit(Unit u) {
        ((BattleHud) hud).addUnit(u);
    }

    /**
     * Adds to the vector, then the HUD, then calls the onUnitAdded hook, so the hook sees the
     * enemy already counted.
     */
    public final void addEnemy(Unit u) {
        enemies.addElement(u);
        addUnit(u);
        onUnitAdded(u);
    }

    public final Unit getEnemy(int i) {
        return (Unit) enemies.elementAt(i);
    }

    public final int getEnemyCount() {
        return enemies.size();
    }

    public final Unit getHeroUnit() {
        return hero;
    }

    public final StageMap getMap() {
        return map;
    }

    /** A map object: a loaded sprite, or null for one that this scene leaves out. */
    public ListEntry createSprite(String fileName, byte type, int hp, int mp, int duration, int extra) {
        ListEntry e = new ListEntry(fileName, 0, 0, extra);
        e.load();
        return e;
    }

    /** The hero stands at a sprite and presses fire; true when the sprite did something. */
    boolean useSprite(ListEntry e) {
        return false;
    }

    public void onUnitAdded(Unit u) {
    }

    /** An enemy died: it leaves the field and the hero gets its exp and gold. */
    public void onUnitDeath(Unit u) {
        // Removing the enemy first means a subclass that calls super sees the count without the
        // dead unit. Example: a level 5 enemy gives 50 gold, or 100 when purchase 4 is owned; its
        // exp doubles when purchase 3 is owned.
        enemies.removeElement(u);
        hero.addExp(Util.isPurchased((byte) 3) ? u.getExp() * 2 : u.getExp());
        GameData.addGold(Util.isPurchased((byte) 4) ? u.level * 20 : u.level * 10);
    }

    /** One item of the candidates (if any) into the backpack, with a message. */
    final void drop(Vector items) {
        if (items.isEmpty())
            return;
        Item item = (Item) items.elementAt(MathUtil.random(items.size()));
        // A negative slot from add means no slot took the item, so the other message shows
        // instead.
        if (GameData.getInventory().add(item) >= 0)
            Game.getStack().push(new MessageDialog("Nh\u1eadn " + item.getColoredName(), (byte) 0));
        else
            Game.getStack().push(new MessageDialog("ba l\u00f4 \u0111\u1ea7y", (byte) 0));
    }

    /** Whether the scroll may open the way back to the town from here. */
    public boolean allowsRetreat() {
        return true;
    }

    /** How far the hero and the camera may go: the map's width. */
    public int getViewWidth() {
        return map.getWidth();
    }

    public void goToTitle() {
        Game.setScene(new TitleScreen());
    }

    public void showDialog(DialogBox d) {
        // Replaces the shown dialog at once and leaves the queue as it is.
        dialog = d;
    }

    public void queueDialog(DialogBox d) {
        // Shows at once when nothing is up; otherwise the dialog waits at the end of the queue.
        if (dialog == null)
            dialog = d;
        else
            dialogs.addElement(d);
    }

    public Screen createTransition() {
        return new MainMenu(0);
    }

    public boolean handleKey(int key) {
        // While a dialog is up, every key is consumed. Only keys 16, 32 and 8192 dismiss it, and
        // then the next queued dialog, if any, takes its place.
        if (dialog != null) {
            if (key == 16 || key == 32 || key == 8192) {
                dialog = dialogs.isEmpty() ? null : (DialogBox) dialogs.elementAt(0);
                if (dialog != null)
                    dialogs.removeElementAt(0);
            }
            return true;
        }
        // Key 64 pushes the screen from createTransition before onKeyPress can see the key.
        if (key == 64) {
            pushScreen(createTransition());
            return true;
        }
        return onKeyPress(key);
    }

    /**
     * Always returns true, so every key counts as handled, even unlisted ones. Each press moves
     * the hero 4 pixels; held keys also move it in update.
     */
    public boolean onKeyPress(int key) {
        Roster r = GameData.getRoster();
        switch (key) {
            case 1:
            case 1024:
                hero.move(0, -4);
                break;
            case 2:
            case 65536:
                hero.move(0, 4);
                break;
            case 4:
            case 4096:
                hero.move(-4, 0);
                break;
            case 8:
            case 16384:
                hero.move(4, 0);
                break;
            case 16:
            case 8192:
                // Fire first offers the nearby map sprite to useSprite. The hero makes a plain
                // attack with no skill only when there is no sprite or useSprite returns false.
                ListEntry e = map.near(hero);
                if (e == null || !useSprite(e))
                    hero.attack(null);
                break;
            // attack gets whatever the roster holds in shortcut slot 0; the next three keys use
            // slots 1 to 3.
            case 262144:
                hero.attack(r.getShortcut(0));
                break;
            case 512:
                hero.attack(r.getShortcut(1));
                break;
            case 2048:
                hero.attack(r.getShortcut(2));
                break;
            case 32768:
                hero.attack(r.getShortcut(3));
                break;
        }
        return true;
    }

    /**
     * Copies the roster's max HP, max MP, attack and defence onto the hero.
     */
    private void syncHero() {
        Roster r = GameData.getRoster();
        hero.setStats(r.maxHp, r.maxMp, r.atk, r.def);
    }

    /**
     * Each frame, unless a dialog or a screen is up: held keys move the hero, the units act, the
     * HP bottle heals a hero under 30% HP by itself, and the camera follows.
     */
    protected void update() {
        // Stats sync every frame before the pause check, so roster changes made in menus reach the
        // hero at once.
        syncHero();
        if (dialog != null || Game.getStack().top() != null)
            return;
        // Right wins over left and down over up when both are held. x and y are chosen separately,
        // so a diagonal moves 4 pixels on each axis.
        int k = Game.keys;
        hero.move((k & (8 | 16384)) != 0 ? 4 : (k & (4 | 4096)) != 0 ? -4 : 0,
                (k & (2 | 65536)) != 0 ? 4 : (k & (1 | 1024)) != 0 ? -4 : 0);
        hero.update();
        // The loop runs backwards with a size check, so an enemy that leaves the vector during an
        // update cannot push the index past the end.
        for (int i = enemies.size() - 1; i >= 0; i--)
            if (i < enemies.size())
                getEnemy(i).update();
        Consumable bottle = GameData.getConsumable(0);
        // hp * 10 < maxHp * 3 tests for below 30% without division: with maxHp 200, hp 59 heals
        // and hp 60 does not. Each heal adds Consumable.durations[0], capped at maxHp, and uses
        // one bottle unless purchase 6 is owned.
        if (hero.hp * 10 < hero.maxHp * 3 && bottle.getValue() > 0) {
            hero.hp = Math.min(hero.maxHp, hero.hp + Consumable.durations[0]);
            if (!Util.isPurchased((byte) 6))
                bottle.setValue(bottle.getValue() - 1);
        }
        map.update();
    }

    protected void drawScreen(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
        map.draw(g);
        // Units draw in map coordinates shifted by the camera. Translating back afterwards keeps
        // the HUD and the dialog in screen coordinates.
        g.translate(-map.camX, -map.camY);
        for (int i = 0; i < enemies.size(); i++)
            getEnemy(i).draw(g);
        hero.draw(g);
        g.translate(map.camX, map.camY);
        hud.draw(g);
        drawPhase(g);
    }

    /** Draws the dialog, if one is up. */
    public void drawPhase(Graphics g) {
        if (dialog != null)
            dialog.render(g);
    }
}
