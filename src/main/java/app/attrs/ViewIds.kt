package app.attrs

/** The named view ids are R.id under another name. */
typealias ViewIds = com.daldania.schedule.businessplanner.R.id
