/*
 * Holds the cache-building lambda for a DrawWithCacheNode, which is created with a fresh
 * CacheDrawScope; equality and hash rest on the lambda's identity.
 */
package app.drawmodifier

import u2.w0_2
import v2.w1_2
import x8.l_2

internal class DrawWithCacheElement(val onBuildDrawCache: l_2) :
  w0_2<DrawWithCacheNode>() {
  override fun create(): DrawWithCacheNode { return DrawWithCacheNode(CacheDrawScope(), onBuildDrawCache) }
  /**
   * The cache is invalidated on every update, even when the same lambda is set again.
   */
  override fun update(node: DrawWithCacheNode) { node.onBuildDrawCache = onBuildDrawCache; node.invalidateDrawCache() }
  override fun equals(other: Any?): Boolean {
    return if (this === other)
      true
    else {
      other is DrawWithCacheElement && onBuildDrawCache === other.onBuildDrawCache
    }
  }

  override fun hashCode(): Int = onBuildDrawCache.hashCode()
  override fun w1_2.inspectableProperties() {
    a = "drawWithCache"
    c.c("onBuildDrawCache", onBuildDrawCache)
  }

}
