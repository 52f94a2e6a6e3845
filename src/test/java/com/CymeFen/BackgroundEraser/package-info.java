/** Real pixels: the tests and AppRunner look at what the screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.CymeFen.BackgroundEraser;

import org.robolectric.annotation.GraphicsMode;
