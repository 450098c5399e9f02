/*
 * Plays battles reached through Phone.toBattle and checks skill casting by its effects: MP spent,
 * enemy HP lost, status and flag changes. enemiesHp sums index 17 over the enemy side, so a drop
 * shows that some enemy was hit without knowing which one. Several tests set unit or skill fields
 * directly before a key press to reach a case quickly, such as too little MP, a learned spell or a
 * pending strike.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** quick skills, area spells, the skill page in battle, auto-skill and learning with SP */
public class SkillTest {
	GameControl gcon;

	/**
	 * Walks unitIndex[1] up to unitIndexCount[1], the enemy side's roster, and adds each member's
	 * value at index 17.
	 */
	int enemiesHp() {
		int hp = 0;
		for (int i = 0; i < GameControl.unitIndexCount[1]; i++)
			hp += GameControl.unitStatus[GameControl.unitIndex[1][i]][17];
		return hp;
	}

	@Test
	public void starCastsTheQuickSkillWhenTheMpIsThere() {
		gcon = Phone.toBattle();
		GameControl.unitStatus[0][25] = 5;
		Phone.press(42);
		// With only 5 MP the key does nothing, and no MP is taken.
		assertEquals(5, GameControl.unitStatus[0][25]);
		GameControl.unitStatus[0][25] = 30;
		int hp = enemiesHp();
		Phone.press(42);
		// The quick skill costs 6 of the 30 MP, the same cost the skill page test sees.
		assertEquals(24, GameControl.unitStatus[0][25]);
		assertEquals(0, gcon.skillActionList[gcon.unitByteStatus[0][1]][0]);
		Phone.frames(3);
		assertTrue(enemiesHp() < hp);
	}

	@Test
	public void aCasterFallingBeforeItsSkillStrikesStaysFallen() {
		gcon = Phone.toBattle();
		GameControl.unitStatus[0][25] = 30;
		Phone.press(42);
		// Delaying the pending strike by setting its index 6 to 5 gives fall(0) time to land
		// first, so the caster falls before its skill resolves.
		gcon.skillActionList[gcon.unitByteStatus[0][1]][6] = 5;
		gcon.fall(0);
		Phone.frames(8);
		assertEquals(4, GameControl.unitStatus[0][4]);
		assertEquals(0, GameControl.unitStatus[0][17]);
		// The fallen caster keeps HP 0 and state 4, and leadership has passed to another member.
		assertNotEquals(0, GameControl.unitIndex[0][0]);
	}

	@Test
	public void anAreaSpellDarkensStrikesEveryEnemyAndTheBattleGoesOn() {
		gcon = Phone.toBattle();
		GameControl.skillUseFlag[0][3] = 1;
		// Grants the spell directly by setting skillUseFlag[0][3] and unit index 55, so no menu is
		// needed.
		GameControl.unitStatus[0][55] = 3;
		int[] hp = new int[GameControl.unitIndexCount[1]];
		for (int i = 0; i < hp.length; i++)
			hp[i] = GameControl.unitStatus[GameControl.unitIndex[1][i]][17];
		Phone.press(55);
		assertEquals(35, gcon.gameStatus);
		assertTrue(gcon.globalWindowFlag);
		Phone.waitFor("the spell", () -> gcon.gameStatus == 25);
		// After status 25 the battle resumes as 12 or 14, and by then the darkening flag and the
		// casting number must both be cleared.
		Phone.waitFor("the battle", () -> gcon.gameStatus == 12 || gcon.gameStatus == 14);
		assertFalse(gcon.globalWindowFlag);
		assertEquals(-1, GameControl.globalCastingNumber);
		for (int i = 0; i < hp.length; i++)
			assertTrue(GameControl.unitStatus[GameControl.unitIndex[1][i]][17] < hp[i]);
	}

	@Test
	public void anAreaSpellUnderHoldHasAnEnemyForItsDrawing() {
		gcon = Phone.toBattle();
		Phone.press(51);
		Phone.press(48);
		assertEquals(2, GameControl.unitIndex[0][0]);
		// Keys 51 and 48 make member 2 the leader and set its index 10 to 1.
		assertEquals(1, GameControl.unitStatus[2][10]);
		int hp = enemiesHp();
		Phone.press(42);
		assertEquals(35, gcon.gameStatus);
		assertEquals(10, gcon.skillActionList[GameControl.globalCastingNumber][0]);
		int target = gcon.skillActionList[GameControl.globalCastingNumber][2];
		assertTrue(target >= 0);
		// The drawing's target must be an enemy with index 12 set to 1, so the spell has a unit to
		// centre on.
		assertEquals(1, GameControl.unitStatus[target][12]);
		Phone.waitFor("the spell", () -> gcon.gameStatus == 25);
		Phone.waitFor("the battle", () -> gcon.gameStatus == 12 || gcon.gameStatus == 14);
		assertTrue(enemiesHp() < hp);
	}

	@Test
	public void theSkillPageSetsQuickSkillsDescribesAndCastsInBattle() {
		gcon = Phone.toBattle();
		GameControl.menuIndex = 3;
		Phone.press(-6);
		Phone.press(-5);
		Phone.press(-5);
		assertEquals(-1, GameControl.unitStatus[0][34]);
		Phone.press(-5);
		// The third FIRE sets this skill as the quick skill, index 34 going from -1 to 0.
		assertEquals(0, GameControl.unitStatus[0][34]);
		Phone.press(51);
		assertTrue(GameControl.skillString.startsWith("Power Slash"));
		Phone.press(-7);
		int mp = GameControl.unitStatus[0][25];
		Phone.press(49);
		assertEquals(12, gcon.gameStatus);
		assertEquals(mp - 6, GameControl.unitStatus[0][25]);
	}

	@Test
	public void withAutoSkillTheOthersCastByThemselves() {
		gcon = Phone.toBattle();
		gcon.globalCasting = true;
		int mp = GameControl.unitStatus[1][25];
		// With globalCasting on, member 1 spends MP without any key press; the wait fails after 20
		// seconds if it never does.
		Phone.waitFor("Digran's skill", () -> GameControl.unitStatus[1][25] < mp);
	}

	@Test
	public void learningALevelSpendsSpOrIsRefused() {
		gcon = Phone.newGame();
		GameControl.menuIndex = 4;
		Phone.press(-6);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(2, GameControl.menuSelectStep);
		Phone.press(-5); // no SP yet
		// With no SP the level is refused: the step stays 2 and the skill level stays 1.
		assertEquals(2, GameControl.menuSelectStep);
		assertEquals(1, GameControl.skillUseFlag[0][0]);
		GameControl.unitStatus[0][52] = 3;
		Phone.press(-5);
		assertEquals(3, GameControl.menuSelectStep);
		assertEquals(2, GameControl.skillUseFlag[0][0]);
		// Each level costs one SP, so 3 becomes 2.
		assertEquals(2, GameControl.unitStatus[0][52]);
	}
}
