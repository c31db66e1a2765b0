package app.viewmodel

import app.network.ApiClient
import com.alledex.base.beans.AppEvent

/**
 * Sends the whole list in one request.
 */
suspend fun uploadEvents(list: ArrayList<AppEvent>) = ApiClient.getInstance().getApi().upload(list)
