/*
 * Pairs the occupation list with the occupation that should start out selected.
 */
package app.occupation.ui

import com.galnobex.occupation.domain.UserOccupation

class OccupationListState(
  val listData: List<UserOccupation>,
  val selectedOccupation: UserOccupation?
)
