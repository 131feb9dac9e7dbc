/* Stand-in for the billing SDK's native library megjb, which CmgameApplication loads: it holds nothing. */
