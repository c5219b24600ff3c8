/*
 * Decides how a challenge detail page is laid out and classified, using the Challenge model and
 * the page's ChallengeDetailParam. isInDialogParam is the gate most checks test first: a dialog
 * param turns off the coordinate-layout, vertical and valid-commerce answers, except in
 * useCoordinateLayoutForParam, where it forces the coordinate layout on. For a loaded challenge,
 * the coordinate-layout answer builds on hasMediaSource and isVerticalChallenge.
 * useCoordinateLayoutForParam decides from the param alone, using the commerce service and the
 * ChallengeCoordinateLayout experiment.
 */
package com.ss.android.ugc.aweme.challenge.abtest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl
import com.ss.android.ugc.aweme.discover.model.Challenge

object ChallengeTypeJudge {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isInDialogParam(param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 60009)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // A missing param counts as not being in a dialog.
        if (param == null) {
            return false
        }
        return param.isInDialog
    }

    fun hasMediaSource(challenge: Challenge?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(challenge), this, changeQuickRedirect, false, 60005)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return if (challenge?.mediaSource != null) true else false
    }

    fun useCoordinateLayout(challenge: Challenge?, param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(challenge, param), this, changeQuickRedirect, false, 60004)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Example: outside a dialog, a challenge with no media source, verticalType 1 and
        // isVsChallenge false gives false; changing verticalType to 2 makes it true.
        if (isInDialogParam(param)) {
            return false
        }
        return hasMediaSource(challenge)
                || isVerticalChallenge(challenge, param)
                || challenge?.isVsChallenge ?: false
    }

    fun useCoordinateLayoutForParam(param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 60008)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Unlike the other checks, a dialog param answers true here.
        if (isInDialogParam(param)) {
            return true
        }
        if (param == null) {
            return false
        }
        // Commerce challenges, looked up by cid, never get the coordinate layout here; all others
        // follow the A/B value.
        if ((CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(false) as ICommerceChallengeService).isCommerce(param.cid)) {
            return false
        }
        return ChallengeCoordinateLayout.value
    }

    fun isVerticalChallenge(challenge: Challenge?, param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(challenge, param), this, changeQuickRedirect, false, 60007)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (isInDialogParam(param)) {
            return false
        }
        if (challenge == null) {
            return false
        }
        // A verticalType equal to 2 counts as vertical; failing that, a VS challenge still counts.
        if (Integer.valueOf(challenge.verticalType) == (2)) {
            return true
        }
        return challenge.isVsChallenge
    }

    fun isValidCommerceChallenge(challenge: Challenge?, param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(challenge, param), this, changeQuickRedirect, false, 60015)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (isInDialogParam(param)) {
            return false
        }
        // A null challenge is not a valid commerce challenge.
        return challenge?.isCommerceAndValid ?: false
    }

    fun isNotCommerceChallenge(challenge: Challenge?, param: ChallengeDetailParam?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(challenge, param), this, changeQuickRedirect, false, 60012)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // A null challenge yields false: null == false is false, and useCoordinateLayout also
        // returns false for a null challenge.
        return useCoordinateLayout(challenge, param) || challenge?.isCommerceAndValid == false
    }
}
