package app.loadmore

/**
 * Marks an adapter that loads more pages: BaseQuickAdapter gives each such adapter its
 * loadMoreModule.
 */
interface LoadMoreModuleProvider : com.chad.library.adapter.base.module.LoadMoreModule
