package de.BelvoLix.QuickSkyWars.Enum;

public enum Gamestate {

	LOBBY, INGAME, ENDLOBBY;

	/**
	 * Shared by the whole server, and null until setGamestate is first called.
	 */
	private static Gamestate currentstate;
	
	public static void setGamestate(Gamestate state) {
		currentstate = state;
	}

	public static Gamestate getCurrentGamestate() {
		return currentstate;
	}

	

	
}
