/*
 * Captures every argument of a pages composable so it can be run again later as a two-argument
 * lambda taking a Composer and an Integer of change flags. The selector decides whether the stored
 * source is read as a Value and sent to valuePagesContent, or read as a resolved ChildPages and
 * sent to childPagesContent. Every other captured argument is passed through unchanged and in the
 * same order.
 */
package com.arkivanov.decompose.extensions.compose.pages;

import com.arkivanov.decompose.router.pages.ChildPages;
import com.arkivanov.decompose.value.Value;

import runtime.Composer;

import ui.Modifier;

import functions.ComposableFunction4;
import functions.ComposableFunction5;
import functions.ConditionalAction;
import functions.Function2;

public final class ChildPagesContent implements Function2 {
    /**
     * 0 selects the Value path; any other number selects the ChildPages path.
     */
    public final int $switching_field;
    /**
     * Holds either a Value or a ChildPages, depending on the selector, so one class serves both
     * paths.
     */
    public final Object $tmp0;
    public final ConditionalAction $pageKey;
    public final Modifier $scrollContainerInfo;
    public final PagesScrollAnimation $scrollAnimation;
    public final ComposableFunction5 $pageSlot;
    public final ConditionalAction $pageKeyFactory;
    public final ComposableFunction4 $pageContent;
    public final int $startIndex;
    public final int $endIndex;

    public ChildPagesContent(Object obj, ConditionalAction conditionalAction, Modifier modifier, PagesScrollAnimation pagesScrollAnimation, ComposableFunction5 composableFunction5, ConditionalAction conditionalAction2, ComposableFunction4 composableFunction4, int startIndex, int endIndex, int i) {
        this.$switching_field = i;
        this.$tmp0 = obj;
        this.$pageKey = conditionalAction;
        this.$scrollContainerInfo = modifier;
        this.$scrollAnimation = pagesScrollAnimation;
        this.$pageSlot = composableFunction5;
        this.$pageKeyFactory = conditionalAction2;
        this.$pageContent = composableFunction4;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                // The second argument is unboxed from Integer, so a null or non-Integer argument
                // fails with an exception before any content runs.
                return ChildPagesKt.valuePagesContent((Value) this.$tmp0, this.$pageKey, this.$scrollContainerInfo, this.$scrollAnimation, this.$pageSlot, this.$pageKeyFactory, this.$pageContent, this.$startIndex, this.$endIndex, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ChildPagesKt.childPagesContent((ChildPages) this.$tmp0, this.$pageKey, this.$scrollContainerInfo, this.$scrollAnimation, this.$pageSlot, this.$pageKeyFactory, this.$pageContent, this.$startIndex, this.$endIndex, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
