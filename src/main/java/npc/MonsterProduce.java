package npc;

import tools.Only;

/**
 * Monster waves: the tables of every map (read by Only.LoadZY per mapID, rows 0..24) and the
 * release of the running wave. NpcM ends a wave once all its slots are empty, then moves MonCount
 * on and restarts the countdown (time = 100), or wins after the last wave.
 */
public class MonsterProduce {
	/** Ticks between two monsters of a wave leaving the spawn. */
	private static final int GAP = 30;
	/** Countdown before the first wave, in ticks (GameView shows time/20). */
	private static final int FIRST_TIME = 200;

	/**
	 * Waves of each map. A wave is {level, kind, number, kind, number...}: the monsters come in
	 * that order, kind indexes npc_data_lv1 (0..10, 7 and 8 fly) and level goes to
	 * Npc_monster.init. The numbers of a map add up to Only.mon_NUM[map].
	 */
	public static int[][][] mon = {
		// 0: data/m_A.bin, 5 waves, 50 monsters
		{{0, 0, 5}, {0, 0, 8}, {0, 0, 6, 1, 4}, {0, 1, 5, 0, 7}, {1, 0, 10, 2, 5}},
		// 1: data/m_B.bin, 8 waves, 85 monsters
		{{0, 0, 5}, {0, 1, 5, 0, 2}, {0, 0, 8}, {0, 1, 6, 0, 3}, {1, 0, 12}, {1, 1, 9, 0, 4}, {1, 0, 15}, {1, 1, 11, 0, 5}},
		// 2: data/m_B.bin, 8 waves, 95 monsters
		{{0, 1, 6}, {0, 2, 7}, {0, 0, 9}, {0, 1, 8, 0, 3}, {1, 2, 13}, {1, 0, 10, 1, 5}, {1, 1, 16}, {1, 2, 17, 9, 1}},
		// 3: data/m_B.bin, 9 waves, 95 monsters
		{{0, 2, 5}, {0, 0, 6}, {0, 1, 7}, {0, 2, 6, 1, 3}, {0, 0, 11}, {1, 1, 8, 2, 4}, {1, 2, 14}, {1, 0, 15}, {1, 1, 16}},
		// 4: data/m_C.bin, 9 waves, 105 monsters
		{{1, 3, 5}, {1, 0, 5, 3, 2}, {1, 1, 8}, {1, 2, 7, 3, 3}, {1, 3, 11}, {2, 0, 10, 3, 4}, {2, 1, 15}, {2, 2, 12, 3, 5}, {2, 3, 17, 9, 1}},
		// 5: data/m_C.bin, 9 waves, 105 monsters
		{{1, 0, 5}, {1, 1, 5, 0, 2}, {1, 2, 6, 7, 2}, {1, 3, 7, 0, 3}, {1, 0, 11}, {2, 1, 10, 7, 4}, {2, 2, 15}, {2, 3, 12, 0, 5}, {2, 0, 12, 7, 6}},
		// 6: data/m_C.bin, 10 waves, 115 monsters
		{{1, 6, 5}, {1, 0, 4, 3, 2}, {1, 1, 6, 7, 2}, {1, 2, 6, 1, 3}, {1, 3, 10}, {2, 4, 9, 7, 4}, {2, 6, 14}, {2, 0, 10, 3, 5}, {2, 1, 12, 7, 5}, {2, 2, 11, 1, 6, 9, 1}},
		// 7: data/m_D.bin, 10 waves, 115 monsters
		{{1, 0, 5}, {1, 1, 4, 4, 2}, {1, 2, 6, 7, 2}, {1, 3, 6, 2, 3}, {1, 4, 10}, {2, 6, 9, 7, 4}, {2, 0, 14}, {2, 1, 10, 4, 5}, {2, 2, 12, 7, 5}, {2, 3, 11, 2, 6, 9, 1}},
		// 8: data/m_D.bin, 10 waves, 125 monsters
		{{2, 0, 5}, {2, 1, 5, 4, 2}, {2, 2, 6, 7, 2}, {2, 3, 7, 1, 3}, {2, 4, 11}, {3, 6, 10, 7, 4}, {3, 5, 15}, {3, 0, 12, 2, 5}, {3, 1, 12, 7, 6}, {3, 2, 14, 5, 6}},
		// 9: data/m_D.bin, 11 waves, 130 monsters
		{{2, 1, 5}, {2, 2, 4, 6, 2}, {2, 3, 5, 7, 2}, {2, 4, 6, 2, 3}, {2, 6, 10}, {2, 5, 8, 7, 3}, {3, 0, 14}, {3, 1, 10, 3, 5}, {3, 2, 11, 7, 5}, {3, 3, 12, 0, 6}, {3, 4, 18, 9, 1}},
		// 10: data/m_E.bin, 11 waves, 125 monsters
		{{2, 2, 5}, {2, 3, 4, 5, 2}, {2, 4, 5, 7, 2}, {2, 6, 6, 3, 2}, {2, 5, 10}, {2, 0, 8, 8, 3}, {3, 1, 13}, {3, 2, 10, 4, 4}, {3, 3, 11, 7, 5}, {3, 4, 12, 1, 5}, {3, 6, 17, 9, 1}},
		// 11: data/m_E.bin, 11 waves, 125 monsters
		{{2, 3, 5}, {2, 4, 4, 0, 2}, {2, 6, 5, 7, 2}, {2, 5, 6, 4, 2}, {2, 0, 10}, {2, 1, 8, 8, 3}, {3, 2, 13}, {3, 3, 10, 6, 4}, {3, 4, 11, 7, 5}, {3, 6, 12, 2, 5}, {3, 5, 17, 9, 1}},
		// 12: data/m_E.bin, 12 waves, 135 monsters
		{{3, 4, 4}, {3, 6, 4, 1, 1}, {3, 5, 5, 7, 2}, {3, 0, 6, 6, 2}, {3, 1, 9}, {3, 2, 7, 8, 3}, {4, 3, 12}, {4, 4, 10, 5, 4}, {4, 6, 10, 7, 5}, {4, 5, 11, 3, 5}, {4, 0, 17}, {4, 1, 11, 8, 6, 9, 1}},
		// 13: data/m_E.bin, 12 waves, 135 monsters
		{{3, 6, 4}, {3, 5, 4, 2, 1}, {3, 0, 5, 7, 2}, {3, 1, 6, 5, 2}, {3, 2, 9}, {3, 3, 7, 8, 3}, {4, 4, 12}, {4, 6, 10, 0, 4}, {4, 5, 10, 7, 5}, {4, 0, 11, 4, 5}, {4, 1, 17}, {4, 2, 11, 8, 6, 9, 1}},
		// 14: data/m_F.bin, 12 waves, 135 monsters
		{{3, 5, 4}, {3, 0, 4, 3, 1}, {3, 1, 5, 7, 2}, {3, 2, 6, 0, 2}, {3, 3, 9}, {3, 4, 7, 8, 3}, {4, 6, 12}, {4, 5, 10, 1, 4}, {4, 0, 10, 7, 5}, {4, 1, 11, 6, 5}, {4, 2, 17}, {4, 3, 11, 8, 6, 9, 1}},
		// 15: data/m_F.bin, 13 waves, 145 monsters
		{{3, 0, 4}, {3, 1, 4, 4, 1}, {3, 2, 4, 7, 2}, {3, 3, 5, 1, 2}, {3, 4, 8}, {3, 6, 7, 8, 3}, {3, 5, 12}, {4, 0, 9, 2, 4}, {4, 1, 10, 7, 4}, {4, 2, 10, 5, 5}, {4, 3, 16}, {4, 4, 12, 8, 5}, {4, 6, 17, 9, 1}},
		// 16: data/m_F.bin, 13 waves, 145 monsters
		{{4, 1, 4}, {4, 2, 4, 6, 1}, {4, 3, 4, 7, 2}, {4, 4, 5, 2, 2}, {4, 6, 8}, {4, 5, 7, 8, 3}, {4, 0, 12}, {5, 1, 9, 3, 4}, {5, 2, 10, 7, 4}, {5, 3, 10, 0, 5}, {5, 4, 16}, {5, 6, 12, 8, 5}, {5, 5, 17, 10, 1}},
		// 17: data/m_F.bin, 13 waves, 155 monsters
		{{4, 2, 4}, {4, 3, 4, 5, 1}, {4, 4, 5, 7, 2}, {4, 6, 6, 3, 2}, {4, 5, 9}, {4, 0, 7, 8, 3}, {4, 1, 12}, {5, 2, 10, 4, 4}, {5, 3, 10, 7, 5}, {5, 4, 11, 1, 5}, {5, 6, 17}, {5, 5, 12, 8, 6}, {5, 0, 19, 10, 1}},
		// 18: data/m_F.bin, 14 waves, 155 monsters
		{{4, 3, 4}, {4, 4, 4, 0, 1}, {4, 6, 4, 7, 2}, {4, 5, 5, 4, 2}, {4, 0, 8}, {4, 1, 6, 8, 3}, {4, 2, 11}, {5, 3, 8, 6, 4}, {5, 4, 9, 7, 4}, {5, 6, 10, 2, 4}, {5, 5, 15}, {5, 0, 11, 8, 5}, {5, 1, 17}, {5, 2, 11, 3, 6, 10, 1}},
		// 19: data/m_G.bin, 14 waves, 165 monsters
		{{4, 4, 4}, {4, 6, 4, 1, 1}, {4, 5, 4, 7, 2}, {4, 0, 5, 6, 2}, {4, 1, 8}, {4, 2, 7, 8, 3}, {4, 3, 12}, {5, 4, 9, 5, 4}, {5, 6, 10, 7, 4}, {5, 5, 10, 3, 5}, {5, 0, 16}, {5, 1, 12, 8, 5}, {5, 2, 18}, {5, 3, 13, 4, 6, 10, 1}},
		// 20: data/m_G.bin, 14 waves, 165 monsters
		{{5, 6, 4}, {5, 5, 4, 2, 1}, {5, 0, 4, 7, 2}, {5, 1, 5, 5, 2}, {5, 2, 8}, {5, 3, 7, 8, 3}, {5, 4, 12}, {6, 6, 9, 0, 4}, {6, 5, 10, 7, 4}, {6, 0, 10, 4, 5}, {6, 1, 16}, {6, 2, 12, 8, 5}, {6, 3, 18}, {6, 4, 13, 6, 6, 10, 1}},
		// 21: data/m_G.bin, 15 waves, 175 monsters
		{{5, 5, 4}, {5, 0, 4, 3, 1}, {5, 1, 4, 7, 2}, {5, 2, 5, 0, 2}, {5, 3, 8}, {5, 4, 6, 8, 3}, {5, 6, 10}, {5, 5, 8, 1, 4}, {6, 0, 9, 7, 4}, {6, 1, 10, 6, 4}, {6, 2, 15}, {6, 3, 11, 8, 5}, {6, 4, 17}, {6, 6, 13, 5, 6}, {6, 5, 13, 7, 6, 10, 1}},
		// 22: data/m_G.bin, 15 waves, 175 monsters
		{{5, 0, 4}, {5, 1, 4, 4, 1}, {5, 2, 4, 7, 2}, {5, 3, 5, 1, 2}, {5, 4, 8}, {5, 6, 6, 8, 3}, {5, 5, 10}, {5, 0, 8, 2, 4}, {6, 1, 9, 7, 4}, {6, 2, 10, 5, 4}, {6, 3, 15}, {6, 4, 11, 8, 5}, {6, 6, 17}, {6, 5, 13, 0, 6}, {6, 0, 13, 7, 6, 10, 1}},
		// 23: data/m_G.bin, 15 waves, 190 monsters
		{{5, 1, 4}, {5, 2, 4, 6, 1}, {5, 3, 4, 7, 2}, {5, 4, 6, 2, 2}, {5, 6, 9}, {5, 5, 7, 8, 3}, {5, 0, 11}, {5, 1, 9, 3, 4}, {6, 2, 10, 7, 4}, {6, 3, 10, 0, 5}, {6, 4, 17}, {6, 6, 12, 8, 6}, {6, 5, 19}, {6, 0, 14, 1, 6}, {6, 1, 13, 7, 7, 10, 1}},
		// 24: data/m_B.bin, 1 waves, 1 monsters
		{{0, 0, 1}},
	};
	/** Spawn {row, col, dir} (dir 0 up, 1 down, 2 left, 3 right); the hero starts here too, except on map 0. */
	public static int[][] mon_Pro = {
		{0, 9, 1},	// 0
		{1, 0, 3},	// 1
		{1, 0, 3},	// 2
		{1, 0, 3},	// 3
		{5, 0, 3},	// 4
		{5, 0, 3},	// 5
		{5, 0, 3},	// 6
		{0, 7, 1},	// 7
		{0, 7, 1},	// 8
		{0, 7, 1},	// 9
		{6, 0, 3},	// 10
		{6, 0, 3},	// 11
		{6, 0, 3},	// 12
		{6, 0, 3},	// 13
		{11, 2, 0},	// 14
		{11, 2, 0},	// 15
		{11, 2, 0},	// 16
		{11, 2, 0},	// 17
		{11, 2, 0},	// 18
		{2, 23, 2},	// 19
		{2, 23, 2},	// 20
		{2, 23, 2},	// 21
		{2, 23, 2},	// 22
		{2, 23, 2},	// 23
		{1, 0, 3},	// 24
	};
	/** Forks {row, col, dir, dir...}: a monster on the cell takes one of the dirs at random. */
	public static int[][][] data_FC = {
		{},	// 0
		{},	// 1
		{},	// 2
		{},	// 3
		{{5, 3, 0, 1}},	// 4
		{{5, 3, 0, 1}},	// 5
		{{5, 3, 0, 1}},	// 6
		{{2, 7, 2, 3}},	// 7
		{{2, 7, 2, 3}},	// 8
		{{2, 7, 2, 3}},	// 9
		{{6, 4, 0, 1, 3}},	// 10
		{{6, 4, 0, 1, 3}},	// 11
		{{6, 4, 0, 1, 3}},	// 12
		{{6, 4, 0, 1, 3}},	// 13
		{{8, 2, 0, 3}, {2, 8, 3, 1}},	// 14
		{{8, 2, 0, 3}, {2, 8, 3, 1}},	// 15
		{{8, 2, 0, 3}, {2, 8, 3, 1}},	// 16
		{{8, 2, 0, 3}, {2, 8, 3, 1}},	// 17
		{{8, 2, 0, 3}, {2, 8, 3, 1}},	// 18
		{{2, 16, 2, 1}, {11, 6, 2, 3}},	// 19
		{{2, 16, 2, 1}, {11, 6, 2, 3}},	// 20
		{{2, 16, 2, 1}, {11, 6, 2, 3}},	// 21
		{{2, 16, 2, 1}, {11, 6, 2, 3}},	// 22
		{{2, 16, 2, 1}, {11, 6, 2, 3}},	// 23
		{},	// 24
	};
	/** Forced turns {row, col, dir}: where two roads meet again, the way on. */
	public static int[][][] data_JZ = {
		{},	// 0
		{},	// 1
		{},	// 2
		{},	// 3
		{},	// 4
		{},	// 5
		{},	// 6
		{{8, 7, 1}},	// 7
		{{8, 7, 1}},	// 8
		{{8, 7, 1}},	// 9
		{{6, 15, 3}},	// 10
		{{6, 15, 3}},	// 11
		{{6, 15, 3}},	// 12
		{{6, 15, 3}},	// 13
		{{6, 14, 3}},	// 14
		{{6, 14, 3}},	// 15
		{{6, 14, 3}},	// 16
		{{6, 14, 3}},	// 17
		{{6, 14, 3}},	// 18
		{{7, 6, 1}},	// 19
		{{7, 6, 1}},	// 20
		{{7, 6, 1}},	// 21
		{{7, 6, 1}},	// 22
		{{7, 6, 1}},	// 23
		{},	// 24
	};
	/** Base {row, col}: a monster that reaches it costs its getLXZ() of Only.lxInt. */
	public static int[][] data_JiDi = {
		{12, 6},	// 0
		{2, 15},	// 1
		{2, 15},	// 2
		{2, 15},	// 3
		{5, 17},	// 4
		{5, 17},	// 5
		{5, 17},	// 6
		{10, 7},	// 7
		{10, 7},	// 8
		{10, 7},	// 9
		{6, 19},	// 10
		{6, 19},	// 11
		{6, 19},	// 12
		{6, 19},	// 13
		{6, 21},	// 14
		{6, 21},	// 15
		{6, 21},	// 16
		{6, 21},	// 17
		{6, 21},	// 18
		{13, 11},	// 19
		{13, 11},	// 20
		{13, 11},	// 21
		{13, 11},	// 22
		{13, 11},	// 23
		{2, 15},	// 24
	};
	/** Gate sprite cell {row, col}: the gate stands on the base. */
	public static int[][] men = data_JiDi;
	/**
	 * Wave effects {wave, index, effect}: the monster at index of that wave leads it; from its
	 * release until it dies or reaches the base every monster has effect GH_Int (0..7, the switch
	 * in Npc_monster.gh_Buff).
	 */
	public static int[][][] GH_int = {
		{},	// 0
		{},	// 1
		{},	// 2
		{{4, 5, 5}, {8, 8, 1}},	// 3
		{{4, 5, 0}, {8, 9, 4}},	// 4
		{{4, 5, 3}, {8, 9, 7}},	// 5
		{{5, 6, 7}, {9, 9, 3}},	// 6
		{{5, 6, 2}, {9, 9, 6}},	// 7
		{{5, 7, 5}, {9, 10, 1}},	// 8
		{{5, 5, 0}, {10, 9, 5}},	// 9
		{{5, 5, 3}, {10, 9, 0}},	// 10
		{{5, 5, 6}, {10, 9, 3}},	// 11
		{{6, 6, 2}, {11, 9, 7}},	// 12
		{{6, 6, 5}, {11, 9, 2}},	// 13
		{{6, 6, 0}, {11, 9, 5}},	// 14
		{{6, 6, 3}, {12, 9, 1}},	// 15
		{{6, 6, 6}, {12, 9, 4}},	// 16
		{{6, 6, 1}, {12, 10, 7}},	// 17
		{{7, 6, 5}, {13, 9, 3}},	// 18
		{{7, 6, 0}, {13, 10, 6}},	// 19
		{{7, 6, 3}, {13, 10, 1}},	// 20
		{{7, 6, 6}, {14, 10, 5}},	// 21
		{{7, 6, 1}, {14, 10, 0}},	// 22
		{{7, 6, 4}, {14, 10, 3}},	// 23
		{},	// 24
	};

	public static int GH_Int;
	public static boolean isXG_Open, isPlay, isInit;
	/** MonCount: index of the running wave; time: countdown to it; count: ticks since it began. */
	public static int MonCount, time, count;

	/** Runs before this level's tables are loaded, so it resets the wave state only. */
	public void init(){
		isPlay = false;
		isInit = false;
		isXG_Open = false;
		GH_Int = 0;
		MonCount = 0;
		count = 0;
		time = FIRST_TIME;
	}

	/**
	 * Once a tick: counts time down, then builds wave MonCount at the spawn and lets one monster
	 * go every GAP ticks, in index order (Arm.scope_Att stops at the first one not yet out).
	 * isPlay is set when the last one is out, and NpcM then watches for the wave's end.
	 */
	public void updata(){
		if(isPlay){
			return;
		}
		if(time > 0){
			time--;
			return;
		}
		if(!isInit){
			initWave(Only.mon[MonCount]);
			isInit = true;
		}
		if(count % GAP == 0){
			int i = count / GAP;
			NpcM.npc_2[i].setNPC_PLAY();
			setGH(i);
			if(i >= NpcM.npc_2.length-1){
				isPlay = true;
			}
		}
		count++;
	}

	private void initWave(int[] wave){
		int n = 0;
		for(int i = 1; i < wave.length; i += 2){
			n += wave[i+1];
		}
		NpcM.npc_2 = new Npc_monster[n];
		n = 0;
		for(int i = 1; i < wave.length; i += 2){
			for(int j = 0; j < wave[i+1]; j++){
				Npc_monster npc = new Npc_monster();
				npc.init(wave[i], Only.mon_Dir, Only.mon_X, Only.mon_Y, wave[0]);
				NpcM.npc_2[n++] = npc;
			}
		}
	}

	private void setGH(int index){
		for(int i = 0; i < Only.GH.length; i++){
			if(Only.GH[i][0] == MonCount && Only.GH[i][1] == index){
				NpcM.npc_2[index].isOpen_GH = true;
				GH_Int = Only.GH[i][2];
				isXG_Open = true;
			}
		}
	}
}
