/* Stand-in for the native library of China Mobile's game billing SDK (libmegjb), which no registry
 * serves: the game only loads it, so it holds nothing that the game calls. */
int megjb_loaded(void) { return 1; }
