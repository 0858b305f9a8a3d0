package contracts

/** Starts an activity for its result (result code and data Intent). */
typealias PickContactContract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
