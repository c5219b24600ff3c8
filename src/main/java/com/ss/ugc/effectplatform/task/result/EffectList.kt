/*
 * Lets the result package name the model package's EffectList class.
 */
package com.ss.ugc.effectplatform.task.result

typealias EffectList = com.ss.ugc.effectplatform.task.model.EffectList
