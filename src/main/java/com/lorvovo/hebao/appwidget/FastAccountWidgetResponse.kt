/*
 * Gives ApiResponse the concrete type argument FastAccountWidgetModel as a named class.
 */
package com.lorvovo.hebao.appwidget

import top.brimetor.cf_net.response.ApiResponse

class FastAccountWidgetResponse : ApiResponse<FastAccountWidgetModel>()
