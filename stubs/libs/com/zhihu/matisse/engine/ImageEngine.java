// Stand-in for Matisse 0.5 (com.zhihu.matisse), which no registry serves: the image loader of the
// picker grid.
package com.zhihu.matisse.engine;

/**
 * The picker here is the system's, which draws its own thumbnails, so an engine is only chosen,
 * never asked to load anything.
 */
public interface ImageEngine {
}
