/*
 * Function object that returns a new SuperEntranceManager on every invocation.
 */
package dmt.av.video.superentrance

object SuperEntranceManagerFactory : () ->SuperEntranceManager{

    override fun invoke(): SuperEntranceManager {
        return SuperEntranceManager()
    }
}
